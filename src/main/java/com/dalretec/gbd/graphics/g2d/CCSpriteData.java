// SKELETON: compile-only placeholder, to be replaced.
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

	public CCSpriteData() {
	}
}
