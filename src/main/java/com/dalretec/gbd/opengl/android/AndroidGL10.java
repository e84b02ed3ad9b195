/*
 * Engine GL10 over the platform's GL10: every call goes to the wrapped GL unchanged.
 */
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL10;

import java.nio.Buffer;

/**
 * Each method is final and passes its arguments on unchanged, so the positions that CCSpriteBatch
 * and CCTexture set on their buffers are the ones the platform reads.
 */
public class AndroidGL10 implements GL10 {
	/**
	 * The platform GL, fixed at construction. As with any GL call, the forwarded calls work only
	 * on the thread whose context is current.
	 */
	private final javax.microedition.khronos.opengles.GL10 gl;

	/**
	 * AndroidGL11 passes its platform GL11 here, which type-checks because the platform GL11
	 * interface extends the platform GL10.
	 */
	public AndroidGL10(javax.microedition.khronos.opengles.GL10 gl) {
		this.gl = gl;
	}

	/**
	 * Comes from GLCommon. The scissor box is in window pixels, with y counted up from the bottom
	 * edge.
	 */
	@Override
	public final void glScissor(int x, int y, int width, int height) {
		gl.glScissor(x, y, width, height);
	}

	@Override
	public final void glMatrixMode(int mode) {
		gl.glMatrixMode(mode);
	}

	@Override
	public final void glLoadIdentity() {
		gl.glLoadIdentity();
	}

	@Override
	public final void glLoadMatrixf(float[] m, int offset) {
		gl.glLoadMatrixf(m, offset);
	}

	@Override
	public final void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar) {
		gl.glOrthof(left, right, bottom, top, zNear, zFar);
	}

	@Override
	public final void glTranslatef(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
	}

	@Override
	public final void glViewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}

	@Override
	public final void glEnable(int cap) {
		gl.glEnable(cap);
	}

	@Override
	public final void glEnableClientState(int array) {
		gl.glEnableClientState(array);
	}

	/**
	 * Writes n new texture names into textures from offset. CCTexture asks for one and keeps it in
	 * mTextureId[0].
	 */
	@Override
	public final void glGenTextures(int n, int[] textures, int offset) {
		gl.glGenTextures(n, textures, offset);
	}

	/**
	 * Frees the names. CCTexture.dispose calls it, and after that the id left in its array no
	 * longer names a texture.
	 */
	@Override
	public final void glDeleteTextures(int n, int[] textures, int offset) {
		gl.glDeleteTextures(n, textures, offset);
	}

	@Override
	public final void glBindTexture(int target, int texture) {
		gl.glBindTexture(target, texture);
	}

	@Override
	public final void glTexParameterf(int target, int pname, float param) {
		gl.glTexParameterf(target, pname, param);
	}

	@Override
	public final void glPixelStorei(int pname, int param) {
		gl.glPixelStorei(pname, param);
	}

	/**
	 * The platform reads the pixels from the buffer's current position, which is why
	 * CCTexture.reload sets it to 0 first.
	 */
	@Override
	public final void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
		gl.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
	}

	@Override
	public final void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels) {
		gl.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, pixels);
	}

	/**
	 * The platform keeps the buffer and reads it at glDrawElements, so the vertices must be in
	 * place before the draw and stay unchanged until it is done.
	 */
	@Override
	public final void glVertexPointer(int size, int type, int stride, Buffer pointer) {
		gl.glVertexPointer(size, type, stride, pointer);
	}

	@Override
	public final void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
		gl.glTexCoordPointer(size, type, stride, pointer);
	}

	@Override
	public final void glColorPointer(int size, int type, int stride, Buffer pointer) {
		gl.glColorPointer(size, type, stride, pointer);
	}

	/**
	 * Indices are read from the buffer's position. CCSpriteBatch flips its index buffer once at
	 * construction, so that position stays at 0.
	 */
	@Override
	public final void glDrawElements(int mode, int count, int type, Buffer indices) {
		gl.glDrawElements(mode, count, type, indices);
	}
}
