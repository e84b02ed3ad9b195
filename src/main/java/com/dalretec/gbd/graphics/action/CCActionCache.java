/*
 * The fade between scenes: to black (FadeOutToBlack) or from black (FadeInFromBlack) over the fade
 * time, in seconds of the deltas update() is given each frame, drawn by onDraw as a black
 * rectangle over the whole canvas. When the time is up the completion listener is told once and
 * nothing more is drawn: the next scene shows, unless it starts a fade from black in that frame.
 */
package com.dalretec.gbd.graphics.action;

import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.texture.CCTexture;

public class CCActionCache {
	private CCActionType mActionType;
	private int mSyncTimerType;
	private boolean mIsActionEnable = false;
	private float mFadeSpeed;
	private float mTime;
	private OnActionCompleted mListener;
	private CCTexture mBlack;
	private int mWidth;
	private int mHeight;

	/** Makes the black texture; needs GL. */
	public void init() {
		mBlack = new CCTexture(1, 1, CCPicture.Format.RGB888);
	}

	public void update(float deltaTime) {
		if (!mIsActionEnable) {
			return;
		}
		mTime += deltaTime;
		if (mTime >= mFadeSpeed) {
			// ended before the listener runs, so it may start the next action
			mIsActionEnable = false;
			if (mListener != null) {
				if (mActionType == CCActionType.FadeOutToBlack) {
					mListener.fadeOutCompleted();
				} else {
					mListener.fadeInCompleted();
				}
			}
		}
	}

	/** The timer type the action was started with, for callers that time their work by it. */
	public int getActionSyncTimerType() {
		return mSyncTimerType;
	}

	public boolean isActionEnable() {
		return mIsActionEnable;
	}

	/** @param speed the fade time in seconds */
	public void setFadeSpeed(float speed) {
		mFadeSpeed = speed;
	}

	public void startAction(CCActionType type, int syncTimerType) {
		mActionType = type;
		mSyncTimerType = syncTimerType;
		mTime = 0;
		mIsActionEnable = true;
	}

	public void startAction(CCActionType type, int syncTimerType, float speed) {
		setFadeSpeed(speed);
		startAction(type, syncTimerType);
	}

	public void setCompletionListener(OnActionCompleted listener) {
		mListener = listener;
	}

	public void updateViewport(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public void onDraw(CCSpriteBatch batch) {
		if (!mIsActionEnable) {
			return;
		}
		float alpha = Math.min(mTime / mFadeSpeed, 1);
		batch.begin();
		batch.setColor(1, 1, 1, mActionType == CCActionType.FadeOutToBlack ? alpha : 1 - alpha);
		batch.draw(mBlack, 0, 0, 0, 0, mWidth, mHeight, 1, 1, 0, 0, 0, 1, 1, false, false);
		batch.end();
	}
}
