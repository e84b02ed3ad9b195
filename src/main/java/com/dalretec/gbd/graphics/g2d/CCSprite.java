// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.CCTexture;

public class CCSprite {
	public CCTexture texture;

	public CCSprite() {
	}

	public CCTexture getTexture() {
		return null;
	}

	public void setTexture(CCTexture texture) {
	}

	public void setRegion(CCTexture texture) {
	}

	public void setRegion(int x, int y, int width, int height) {
	}

	public void setBounds(int x, int y, int width, int height) {
	}

	public void setOrigin(int originX, int originY) {
	}

	public void setSegmentId(int segmentId) {
	}

	public int getSegmentId() {
		return 0;
	}

	public void setHitRangle(int xHitL, int xHitR, int yHitU, int yHitD, int zHitF, int zHitB) {
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public float getOriginX() {
		return 0;
	}

	public float getOriginY() {
		return 0;
	}

	public float getSrcX() {
		return 0;
	}

	public float getSrcY() {
		return 0;
	}

	public int getXHitL() {
		return 0;
	}

	public int getXHitR() {
		return 0;
	}

	public int getYHitU() {
		return 0;
	}

	public int getYHitD() {
		return 0;
	}

	public int getZHitF() {
		return 0;
	}

	public int getZHitB() {
		return 0;
	}
}
