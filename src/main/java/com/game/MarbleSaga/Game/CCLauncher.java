/*
 * Draws the launcher and plays its recoil after a shot, using two states. The wait state draws the
 * resting frame at the set angle. setLauncherStatus(1, ...) starts a shot that animates the
 * frames, pushes the sprite back along the given vector and then returns it. checkIsShotEnable
 * reports true only in the wait state, so a new shot has to wait until the recoil ends.
 */
package com.game.MarbleSaga.Game;

import com.game.MarbleSaga.Data.CCLevelData;
import com.dalretec.gbd.Gbd;

public class CCLauncher
{
	private static final int[] cLaunchSprite = {
			432,433,434,435,436,435,434,433,432
	};

	private static final int cLauncherStatus_Wait = 0;
	private static final int cLauncherStatus_Shot = 1;

	private float mLauncherFrm;
	private int mLauncherStatus;
	private float mLauncherX;
	private float mLauncherY;
	private float mLauncherAngle;
	private float mLauncherRecoilDly;
	private float mLauncherDisX;
	private float mLauncherDisY;

	public CCLauncher() {

	}

	public void init(int curLevel) {
		mLauncherFrm = 0.0f;
		mLauncherStatus = cLauncherStatus_Wait;
		mLauncherX = CCLevelData.cShotPoint[curLevel][0];
		mLauncherY = CCLevelData.cShotPoint[curLevel][1];
		// 180 is the angle the touch code computes for a touch straight below the shot point,
		// where the radian is 0.
		mLauncherAngle = 180.0f; 
	}

	public void drawAnimation(float deltatime) {
		switch (mLauncherStatus) {
			case cLauncherStatus_Wait:
				Gbd.canvas.writeSprite(cLaunchSprite[(int) mLauncherFrm], mLauncherX, mLauncherY, 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, mLauncherAngle, false, false);
				break;
			case cLauncherStatus_Shot:
				mLauncherFrm += deltatime*40;
				if (mLauncherFrm >= cLaunchSprite.length)
					mLauncherFrm = 0;
				// The recoil timer runs from 0 to 2 at 16 per time unit, so the recoil lasts 0.125
				// units. In the first half the sprite moves back by t times the vector, and in the
				// second half it returns. With a vector of (0, 8), t = 0.5 and t = 1.5 both draw
				// the sprite 4 units back in y.
				mLauncherRecoilDly += deltatime*16.0f;
				if (mLauncherRecoilDly < 1.0f)
				{
					Gbd.canvas.writeSprite(cLaunchSprite[(int) mLauncherFrm], mLauncherX-mLauncherDisX*mLauncherRecoilDly, mLauncherY-mLauncherDisY*mLauncherRecoilDly, 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, mLauncherAngle, false, false);
				}
				else
				{
					Gbd.canvas.writeSprite(cLaunchSprite[(int) mLauncherFrm], mLauncherX-mLauncherDisX+mLauncherDisX*(mLauncherRecoilDly-1.0f), mLauncherY-mLauncherDisY+mLauncherDisY*(mLauncherRecoilDly-1.0f), 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, mLauncherAngle, false, false);
				}
				if (mLauncherRecoilDly >= 2) //恢復動畫
				    setLauncherStatus(cLauncherStatus_Wait, 0, 0);
				break;
		}
	}

	public void setLauncherStatus(int status, float disx, float disy) {
		mLauncherStatus = status;
		switch (mLauncherStatus) {
		case cLauncherStatus_Wait:
			mLauncherFrm = 0.0f;
			break;
		case cLauncherStatus_Shot:
			mLauncherRecoilDly = 0.0f;
			mLauncherDisX = disx;
			mLauncherDisY = disy;
			break;
		}
	}

	public void setLauncherAngle(float angle) {
		mLauncherAngle = angle;
	}

	public boolean checkIsShotEnable() {
		boolean enable = false;

		if (mLauncherStatus == cLauncherStatus_Wait) {
			enable = true;
		}

		return enable;
	}
}
