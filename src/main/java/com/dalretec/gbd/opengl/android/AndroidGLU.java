/*
 * GLU over the engine's GL: a 2D orthographic projection with the near and far planes at -1
 * and 1, as the platform GLU sets it.
 */
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GLU;

public class AndroidGLU implements GLU {
	@Override
	public void gluOrtho2D(GL10 gl, float left, float right, float bottom, float top) {
		gl.glOrthof(left, right, bottom, top, -1.0f, 1.0f);
	}
}
