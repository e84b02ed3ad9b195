/*
 * One image of the sprite atlas (or a whole text layer): its texture, where it sits in it, its
 * size, its origin (the point drawn at the given position, from the top left corner) and its hit
 * ranges around that point. The segment tells which loaded part of sprite.act it belongs to, -1
 * when none.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.CCTexture;

public class CCSprite {
	public CCTexture texture;
	private int mSrcX;
	private int mSrcY;
	private int mWidth;
	private int mHeight;
	private int mOriginX;
	private int mOriginY;
	private int mSegmentId = -1;
	private int mXHitL;
	private int mXHitR;
	private int mYHitU;
	private int mYHitD;
	private int mZHitF;
	private int mZHitB;

	public CCTexture getTexture() {
		return texture;
	}

	public void setTexture(CCTexture texture) {
		this.texture = texture;
	}

	/** The whole texture: its top left corner. */
	public void setRegion(CCTexture texture) {
		this.texture = texture;
		setRegion(0, 0, texture.getOriginWidth(), texture.getOriginHeight());
	}

	/** The area of the texture by its edges (y down); its size is the sprite's bounds. */
	public void setRegion(int left, int top, int right, int bottom) {
		mSrcX = left;
		mSrcY = top;
	}

	/** The size, from the edges of the area (right and bottom are past its last pixel). */
	public void setBounds(int left, int top, int right, int bottom) {
		mWidth = right - left;
		mHeight = bottom - top;
	}

	public void setOrigin(int originX, int originY) {
		mOriginX = originX;
		mOriginY = originY;
	}

	public void setSegmentId(int segmentId) {
		mSegmentId = segmentId;
	}

	public int getSegmentId() {
		return mSegmentId;
	}

	/** How far the hit box reaches left, right, up, down, front and back from the origin. */
	public void setHitRangle(int xHitL, int xHitR, int yHitU, int yHitD, int zHitF, int zHitB) {
		mXHitL = xHitL;
		mXHitR = xHitR;
		mYHitU = yHitU;
		mYHitD = yHitD;
		mZHitF = zHitF;
		mZHitB = zHitB;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getOriginX() {
		return mOriginX;
	}

	public float getOriginY() {
		return mOriginY;
	}

	public float getSrcX() {
		return mSrcX;
	}

	public float getSrcY() {
		return mSrcY;
	}

	public int getXHitL() {
		return mXHitL;
	}

	public int getXHitR() {
		return mXHitR;
	}

	public int getYHitU() {
		return mYHitU;
	}

	public int getYHitD() {
		return mYHitD;
	}

	public int getZHitF() {
		return mZHitF;
	}

	public int getZHitB() {
		return mZHitB;
	}
}
