// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.math.Matrix4;

public class CCSpriteBatch {
	public CCSpriteBatch(int size) {
	}

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public Matrix4 getProjectionMatrix() {
		return null;
	}

	public void begin() {
	}

	public void end() {
	}

	public void flush() {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(CCTexture texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
	}

	public void draw(CCSprite sprite, float x, float y, float originX, float originY, float width, float height,
			float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
	}

	public void draw(CCTexture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
	}
}
