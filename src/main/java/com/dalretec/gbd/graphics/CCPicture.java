// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics;

import com.dalretec.gbd.files.FileHandle;

public class CCPicture {
	public enum Format {
		RGB888, RGBA8888
	}

	public CCPicture(int width, int height, Format format) {
	}

	public CCPicture(FileHandle file) {
	}

	public void drawPicture(CCPicture picture, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public void dispose() {
	}
}
