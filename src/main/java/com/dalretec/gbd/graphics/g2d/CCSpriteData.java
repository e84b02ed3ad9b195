/*
 * One sprite to draw this frame, as writeSprite records it: sprite id, position (screen, y down),
 * depth, colour, transform and, by mIsCustomSize, what the corner fields hold: 0 nothing, 1 the
 * source area (mX1, mY1 corner, mX2 x mY2 size), 2 the offsets of the four corners.
 */
package com.dalretec.gbd.graphics.g2d;

public class CCSpriteData {
	public int mSpriteId;
	public float mX;
	public float mY;
	public int mDepth;
	public float mRed;
	public float mGreen;
	public float mBlue;
	public float mAlpha;
	public float mRotation;
	public float mScaleX;
	public float mScaleY;
	public boolean mFlipX;
	public boolean mFlipY;
	public int mIsCustomSize;
	public boolean mIsAssignOrigin;
	public float mOriginX;
	public float mOriginY;
	public float mX1;
	public float mY1;
	public float mX2;
	public float mY2;
	public float mX3;
	public float mY3;
	public float mX4;
	public float mY4;
}
