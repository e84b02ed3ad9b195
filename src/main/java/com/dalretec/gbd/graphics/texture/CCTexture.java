// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.CCPicture;

public class CCTexture {
	public CCTexture(FileHandle file) {
	}

	public CCTexture(String path) {
	}

	public CCTexture(int width, int height, CCPicture.Format format) {
	}

	public int getOriginWidth() {
		return 0;
	}

	public int getOriginHeight() {
		return 0;
	}

	public void draw(CCPicture picture, int x, int y) {
	}

	public void draw(CCPicture picture, int x, int y, int width, int height) {
	}
}
