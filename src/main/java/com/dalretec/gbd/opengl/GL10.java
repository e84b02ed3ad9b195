/*
 * The engine's OpenGL ES 1.0 calls and constants. The constants carry the OpenGL ES values, since
 * they are handed straight to the platform GL.
 */
package com.dalretec.gbd.opengl;

import java.nio.Buffer;

/**
 * The calls CCSpriteBatch and CCTexture make, plus glScissor from GLCommon. AndroidGL10 implements
 * it by handing each call to the platform GL.
 */
public interface GL10 extends GLCommon {
	int GL_BACK = 0x0405;
	int GL_BLEND = 0x0BE2;
	int GL_COLOR_ARRAY = 0x8076;
	int GL_COLOR_BUFFER_BIT = 0x00004000;
	int GL_DEPTH_BUFFER_BIT = 0x00000100;
	int GL_DEPTH_TEST = 0x0B71;
	int GL_DITHER = 0x0BD0;
	int GL_EXTENSIONS = 0x1F03;
	int GL_FASTEST = 0x1101;
	int GL_FLOAT = 0x1406;
	int GL_LIGHTING = 0x0B50;
	int GL_LINEAR = 0x2601;
	int GL_MAX_TEXTURE_SIZE = 0x0D33;
	int GL_MODELVIEW = 0x1700;
	int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
	int GL_PERSPECTIVE_CORRECTION_HINT = 0x0C50;
	int GL_PROJECTION = 0x1701;
	int GL_RENDERER = 0x1F01;
	/**
	 * CCTexture picks GL_RGB for RGB888 pictures, at 3 bytes a pixel, and GL_RGBA for every other
	 * format, at 4 bytes a pixel.
	 */
	int GL_RGB = 0x1907;
	int GL_RGBA = 0x1908;
	int GL_SCISSOR_TEST = 0x0C11;
	int GL_SMOOTH = 0x1D01;
	int GL_SRC_ALPHA = 0x0302;
	int GL_TEXTURE_2D = 0x0DE1;
	int GL_TEXTURE_COORD_ARRAY = 0x8078;
	int GL_TEXTURE_MAG_FILTER = 0x2800;
	int GL_TEXTURE_MIN_FILTER = 0x2801;
	int GL_TRIANGLES = 0x0004;
	/**
	 * CCTexture.reload sets this to 1, so 3-byte RGB rows of any width upload without padding.
	 */
	int GL_UNPACK_ALIGNMENT = 0x0CF5;
	int GL_UNSIGNED_BYTE = 0x1401;
	int GL_UNSIGNED_SHORT = 0x1403;
	int GL_VENDOR = 0x1F00;
	int GL_VERSION = 0x1F02;
	int GL_VERTEX_ARRAY = 0x8074;

	void glMatrixMode(int mode);
	void glLoadIdentity();
	/**
	 * Reads 16 floats from offset, in column-major order. CCSpriteBatch passes Matrix4.val at
	 * offset 0 while the projection matrix mode is current.
	 */
	void glLoadMatrixf(float[] m, int offset);
	void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar);
	void glTranslatef(float x, float y, float z);
	void glViewport(int x, int y, int width, int height);
	void glEnable(int cap);
	void glEnableClientState(int array);

	// textures
	void glGenTextures(int n, int[] textures, int offset);
	void glDeleteTextures(int n, int[] textures, int offset);
	void glBindTexture(int target, int texture);
	void glTexParameterf(int target, int pname, float param);
	void glPixelStorei(int pname, int param);
	void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels);
	/**
	 * CCTexture.draw uploads whole rows: xoffset 0 and the texture's full power-of-two width, with
	 * the buffer positioned at the first changed row.
	 */
	void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels);

	// vertex arrays
	void glVertexPointer(int size, int type, int stride, Buffer pointer);
	void glTexCoordPointer(int size, int type, int stride, Buffer pointer);
	void glColorPointer(int size, int type, int stride, Buffer pointer);
	/**
	 * count is the number of indices, 6 per quad: 3 quads of 32 floats each make 96 floats, and 96
	 * / 32 * 6 gives 18.
	 */
	void glDrawElements(int mode, int count, int type, Buffer indices);
}
