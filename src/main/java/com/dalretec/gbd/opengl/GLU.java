// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.opengl;

public interface GLU {
	void gluOrtho2D(GL10 gl, float left, float right, float bottom, float top);
}
