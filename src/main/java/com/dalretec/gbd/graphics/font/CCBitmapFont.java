// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;

public class CCBitmapFont {
	public enum HAlignment {
		LEFT, CENTER
	}

	public static class TextBounds {
		public TextBounds() {
		}
	}

	public CCBitmapFont(CCSpriteBatch batch) {
	}

	public void init(FileHandle fontFile, FileHandle imageFile, int size, boolean flip, boolean integer) {
	}

	public void setScaleX(float scaleX) {
	}

	public void setScaleY(float scaleY) {
	}

	public void setColor(Color color) {
	}

	public void draw(CCSpriteBatch batch, CharSequence str, int start, int end, int x, int y, HAlignment alignment) {
	}

	public TextBounds getBounds(CharSequence str, int start, int end) {
		return null;
	}

	public TextBounds getMultiLineBounds(CharSequence str) {
		return null;
	}

	public void dispose() {
	}
}
