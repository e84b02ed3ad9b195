/*
 * The GL utility calls the engine uses.
 */
package com.dalretec.gbd.opengl;

public interface GLU {
	void gluOrtho2D(GL10 gl, float left, float right, float bottom, float top);
}
