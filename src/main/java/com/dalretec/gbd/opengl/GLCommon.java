/*
 * Calls shared by every GL version the engine wraps.
 */
package com.dalretec.gbd.opengl;

public interface GLCommon {
	void glScissor(int x, int y, int width, int height);
}
