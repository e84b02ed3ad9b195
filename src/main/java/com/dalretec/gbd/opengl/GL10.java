// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.opengl;

public interface GL10 extends GLCommon {
	int GL_BACK = 0x0405;
	int GL_BLEND = 0x0BE2;
	int GL_COLOR_BUFFER_BIT = 0x00004000;
	int GL_DEPTH_BUFFER_BIT = 0x00000100;
	int GL_DEPTH_TEST = 0x0B71;
	int GL_DITHER = 0x0BD0;
	int GL_EXTENSIONS = 0x1F03;
	int GL_FASTEST = 0x1101;
	int GL_LIGHTING = 0x0B50;
	int GL_MAX_TEXTURE_SIZE = 0x0D33;
	int GL_MODELVIEW = 0x1700;
	int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
	int GL_PERSPECTIVE_CORRECTION_HINT = 0x0C50;
	int GL_PROJECTION = 0x1701;
	int GL_RENDERER = 0x1F01;
	int GL_SCISSOR_TEST = 0x0C11;
	int GL_SMOOTH = 0x1D01;
	int GL_SRC_ALPHA = 0x0302;
	int GL_TEXTURE_2D = 0x0DE1;
	int GL_TEXTURE_COORD_ARRAY = 0x8078;
	int GL_VENDOR = 0x1F00;
	int GL_VERSION = 0x1F02;
	int GL_VERTEX_ARRAY = 0x8074;

	void glMatrixMode(int mode);
	void glLoadIdentity();
	void glTranslatef(float x, float y, float z);
	void glViewport(int x, int y, int width, int height);
	void glEnable(int cap);
	void glEnableClientState(int array);
}
