/*
 * A GL texture. OpenGL ES 1.0 needs sides that are powers of two, so the image (origin size) sits
 * in the top left corner of a texture rounded up to them. A copy of the pixels is kept to upload
 * again when the GL context is lost (reload).
 */
package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.opengl.GL10;

import java.nio.ByteBuffer;

public class CCTexture {
	private final int[] mTextureId = new int[1];
	private int mWidth;
	private int mHeight;
	private int mOriginWidth;
	private int mOriginHeight;
	private int mGLFormat;
	private int mBytesPerPixel;
	private ByteBuffer mPixels;

	public CCTexture(FileHandle file) {
		CCPicture picture = new CCPicture(file);
		create(picture.getWidth(), picture.getHeight(), CCPicture.Format.RGBA8888);
		copy(picture, 0, 0, picture.getWidth(), picture.getHeight());
		picture.dispose();
		reload();
	}

	/** @param name an asset name, such as "bg//scr_help.tex" */
	public CCTexture(String name) {
		this(Gbd.files.internal(name));
	}

	/** A texture of width x height, black (transparent for RGBA8888) until drawn to. */
	public CCTexture(int width, int height, CCPicture.Format format) {
		create(width, height, format);
		reload();
	}

	private void create(int width, int height, CCPicture.Format format) {
		mOriginWidth = width;
		mOriginHeight = height;
		mWidth = powerOfTwo(width);
		mHeight = powerOfTwo(height);
		mGLFormat = format == CCPicture.Format.RGB888 ? GL10.GL_RGB : GL10.GL_RGBA;
		mBytesPerPixel = format == CCPicture.Format.RGB888 ? 3 : 4;
		mPixels = ByteBuffer.allocateDirect(mWidth * mHeight * mBytesPerPixel);
	}

	private static int powerOfTwo(int size) {
		int pot = 1;
		while (pot < size) {
			pot <<= 1;
		}
		return pot;
	}

	public int getOriginWidth() {
		return mOriginWidth;
	}

	public int getOriginHeight() {
		return mOriginHeight;
	}

	/** Width of the GL texture, for texture coordinates. */
	public int getWidth() {
		return mWidth;
	}

	/** Height of the GL texture, for texture coordinates. */
	public int getHeight() {
		return mHeight;
	}

	public void bind() {
		Gbd.gl10.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId[0]);
	}

	/** Makes a new GL texture from the kept pixels. */
	public void reload() {
		GL10 gl = Gbd.gl10;
		gl.glGenTextures(1, mTextureId, 0);
		bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// RGB rows need not be a multiple of 4 bytes
		gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
		mPixels.position(0);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, mGLFormat, mWidth, mHeight, 0, mGLFormat, GL10.GL_UNSIGNED_BYTE, mPixels);
	}

	/** Puts the whole picture at (x, y) of the texture. */
	public void draw(CCPicture picture, int x, int y) {
		draw(picture, x, y, picture.getWidth(), picture.getHeight());
	}

	/** Puts the width x height top left area of picture at (x, y) of the texture. */
	public void draw(CCPicture picture, int x, int y, int width, int height) {
		height = copy(picture, x, y, width, height);
		// the changed rows go up whole
		bind();
		mPixels.position(y * mWidth * mBytesPerPixel);
		Gbd.gl10.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, y, mWidth, height, mGLFormat, GL10.GL_UNSIGNED_BYTE, mPixels);
	}

	/** Copies into the kept pixels what fits of the area; returns the number of rows copied. */
	private int copy(CCPicture picture, int x, int y, int width, int height) {
		width = Math.min(Math.min(width, picture.getWidth()), mWidth - x);
		height = Math.min(Math.min(height, picture.getHeight()), mHeight - y);
		int[] src = picture.getPixels();
		for (int j = 0; j < height; j++) {
			mPixels.position(((y + j) * mWidth + x) * mBytesPerPixel);
			for (int i = 0; i < width; i++) {
				int argb = src[j * picture.getWidth() + i];
				mPixels.put((byte) (argb >> 16));
				mPixels.put((byte) (argb >> 8));
				mPixels.put((byte) argb);
				if (mBytesPerPixel == 4) {
					mPixels.put((byte) (argb >>> 24));
				}
			}
		}
		return height;
	}

	public void dispose() {
		Gbd.gl10.glDeleteTextures(1, mTextureId, 0);
		mPixels = null;
	}
}
