/*
 * An image in memory, one ARGB int per pixel, rows from the top. Made blank at a size or decoded
 * from an image file; CCTexture.draw uploads it. An RGB888 picture has no alpha: it starts opaque
 * black and stays opaque.
 */
package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalretec.gbd.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class CCPicture {
	public enum Format {
		RGB888, RGBA8888
	}

	private int mWidth;
	private int mHeight;
	private int[] mPixels;
	private int mAlphaMask;

	public CCPicture(int width, int height, Format format) {
		mWidth = width;
		mHeight = height;
		mPixels = new int[width * height];
		if (format == Format.RGB888) {
			mAlphaMask = 0xFF000000;
			java.util.Arrays.fill(mPixels, mAlphaMask);
		}
	}

	public CCPicture(FileHandle file) {
		InputStream in = file.read();
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
		mPixels = new int[mWidth * mHeight];
		bitmap.getPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);
		bitmap.recycle();
	}

	/**
	 * Copies the srcWidth x srcHeight area at (srcX, srcY) of picture to (x, y) of this one; what
	 * falls outside either picture is left out.
	 */
	public void drawPicture(CCPicture picture, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		for (int j = Math.max(0, Math.max(-y, -srcY)); j < srcHeight; j++) {
			if (y + j >= mHeight || srcY + j >= picture.mHeight) {
				break;
			}
			for (int i = Math.max(0, Math.max(-x, -srcX)); i < srcWidth; i++) {
				if (x + i >= mWidth || srcX + i >= picture.mWidth) {
					break;
				}
				mPixels[(y + j) * mWidth + x + i] = picture.mPixels[(srcY + j) * picture.mWidth + srcX + i] | mAlphaMask;
			}
		}
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** The pixels as ARGB, row after row from the top; width times height of them. */
	public int[] getPixels() {
		return mPixels;
	}

	public void dispose() {
		mPixels = null;
	}
}
