// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GLU;

public class AndroidGLU implements GLU {
	public AndroidGLU() {
	}

	@Override
	public void gluOrtho2D(GL10 gl, float left, float right, float bottom, float top) {
	}
}
