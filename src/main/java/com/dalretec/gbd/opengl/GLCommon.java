// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.opengl;

public interface GLCommon {
	void glScissor(int x, int y, int width, int height);
}
