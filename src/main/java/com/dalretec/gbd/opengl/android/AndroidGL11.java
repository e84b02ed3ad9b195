// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL11;

public class AndroidGL11 implements GL11 {
	public AndroidGL11(javax.microedition.khronos.opengles.GL11 gl) {
	}

	@Override
	public void glScissor(int x, int y, int width, int height) {
	}

	@Override
	public void glMatrixMode(int mode) {
	}

	@Override
	public void glLoadIdentity() {
	}

	@Override
	public void glTranslatef(float x, float y, float z) {
	}

	@Override
	public void glViewport(int x, int y, int width, int height) {
	}

	@Override
	public void glEnable(int cap) {
	}

	@Override
	public void glEnableClientState(int array) {
	}
}
