/*
 * A bitmap font: a description in the BMFont text form (one page) and its page image. Of the
 * description only "common lineHeight=" and the "char" lines (id x y width height xoffset yoffset
 * xadvance) are read; the offsets go down from the top of the line. draw puts the top of the line
 * at y (y up, as the batch draws), its left edge or centre at x.
 */
package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.texture.CCTexture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CCBitmapFont {
	public enum HAlignment {
		LEFT, CENTER
	}

	public static class TextBounds {
		public float width;
		public float height;
	}

	// glyphs by char, in pages of 512 chars made when a char of them is read
	private static final int PageSize = 512;

	private final Glyph[][] mGlyphs = new Glyph[65536 / PageSize][];
	private CCTexture mTexture;
	private int mLineHeight;
	private boolean mInteger;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private final Color mColor = new Color(1, 1, 1, 1);

	/** The batch is given again to each draw. */
	public CCBitmapFont(CCSpriteBatch batch) {
	}

	/**
	 * @param fontId the cache's id of the font, not needed here
	 * @param isMipMap not used: CCTexture makes no mip levels
	 * @param integer glyphs drawn at whole pixels
	 */
	public void init(FileHandle fontFile, FileHandle imageFile, int fontId, boolean isMipMap, boolean integer) {
		mInteger = integer;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim() + " ";
				if (line.startsWith("common ")) {
					mLineHeight = value(line, "lineHeight");
				} else if (line.startsWith("char ")) {
					Glyph glyph = new Glyph();
					glyph.srcX = value(line, "x");
					glyph.srcY = value(line, "y");
					glyph.width = value(line, "width");
					glyph.height = value(line, "height");
					glyph.xOffset = value(line, "xoffset");
					glyph.yOffset = value(line, "yoffset");
					glyph.xAdvance = value(line, "xadvance");
					int id = value(line, "id");
					if (mGlyphs[id / PageSize] == null) {
						mGlyphs[id / PageSize] = new Glyph[PageSize];
					}
					mGlyphs[id / PageSize][id % PageSize] = glyph;
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mTexture = new CCTexture(imageFile);
	}

	// the number after " key=" in the line, 0 when it has none
	private static int value(String line, String key) {
		int start = line.indexOf(" " + key + "=");
		if (start < 0) {
			return 0;
		}
		start += key.length() + 2;
		return Integer.parseInt(line.substring(start, line.indexOf(' ', start)));
	}

	private Glyph getGlyph(char ch) {
		Glyph[] page = mGlyphs[ch / PageSize];
		return page == null ? null : page[ch % PageSize];
	}

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		mScaleY = scaleY;
	}

	public void setColor(Color color) {
		mColor.set(color.r, color.g, color.b, color.a);
	}

	/** Draws the chars from start to end - 1 of str on one line; chars the font lacks are left out. */
	public void draw(CCSpriteBatch batch, CharSequence str, int start, int end, int x, int y, HAlignment alignment) {
		float penX = x;
		if (alignment == HAlignment.CENTER) {
			penX -= width(str, start, end) / 2;
		}
		batch.setColor(mColor.r, mColor.g, mColor.b, mColor.a);
		for (int i = start; i < end; i++) {
			Glyph glyph = getGlyph(str.charAt(i));
			if (glyph == null) {
				continue;
			}
			float glyphX = penX + glyph.xOffset * mScaleX;
			float glyphY = y - (glyph.yOffset + glyph.height) * mScaleY;
			if (mInteger) {
				glyphX = Math.round(glyphX);
				glyphY = Math.round(glyphY);
			}
			batch.draw(mTexture, glyphX, glyphY, 0, 0, glyph.width, glyph.height, mScaleX, mScaleY, 0,
					glyph.srcX, glyph.srcY, glyph.width, glyph.height, false, false);
			penX += glyph.xAdvance * mScaleX;
		}
	}

	private float width(CharSequence str, int start, int end) {
		int advance = 0;
		for (int i = start; i < end; i++) {
			Glyph glyph = getGlyph(str.charAt(i));
			if (glyph != null) {
				advance += glyph.xAdvance;
			}
		}
		return advance * mScaleX;
	}

	/** One line: the advance of its chars by a line's height, at the current scale. */
	public TextBounds getBounds(CharSequence str, int start, int end) {
		TextBounds bounds = new TextBounds();
		bounds.width = width(str, start, end);
		bounds.height = mLineHeight * mScaleY;
		return bounds;
	}

	/** Lines split at '\n': the widest line by the lines' height. */
	public TextBounds getMultiLineBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		int start = 0;
		int lines = 0;
		while (start <= str.length()) {
			int end = start;
			while (end < str.length() && str.charAt(end) != '\n') {
				end++;
			}
			bounds.width = Math.max(bounds.width, width(str, start, end));
			lines++;
			start = end + 1;
		}
		bounds.height = lines * mLineHeight * mScaleY;
		return bounds;
	}

	public void dispose() {
		mTexture.dispose();
	}

	private static class Glyph {
		int srcX, srcY, width, height;
		int xOffset, yOffset, xAdvance;
	}
}
