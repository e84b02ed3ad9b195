/*
 * Shows the level-failed panel and acts on its two buttons. setFailEnable arms the panel and
 * resets its slide state. Each frame, run moves mCoorXoff through a slide-in and two shrinking
 * bounces, and drawAnimation draws the panel, level number and progress shifted by that offset.
 * checkButton records a tap only once the panel rests in state 5. drawAnimation then flashes the
 * chosen button and sets state 6, so run slides the panel out and, in state 7, calls buttonEffect;
 * getIsFail reports whether the panel is still active.
 */
package com.game.MarbleSaga.menu;

import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCScoreDisplay;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;

public class CCFail {

	// variable
	private int mCtrl;
	/**
	 * Horizontal offset added to every panel sprite; 480 is fully off screen and 0 is the resting
	 * place.
	 */
	private float mCoorXoff;
	private float mCoorX, mCoorY;
	private float mInverseDly;
	private int mButtonIdx, mButtonIndex;
	private boolean mIsFail;

	// constant
	private static final int	cCoorX         = 240;
	private static final int	cCoorY         = 440;
	private static final int	cButtonSprite[]    = {868, 867};
	private static final int	cInverseSprite[]   = {866, 866};
	private static final int	cButtonPos[][]     = {{70, 320}, {70, 560}};
	private static final int	cLevelNumSprite[]  = {899, 900, 901, 902, 903, 904, 905, 906, 907, 908};

	public void init() {

		mIsFail    = false;
	}

	public void setFailEnable() {

		mIsFail = true;
		mCtrl   = 0;

		mCoorX     = cCoorX;
		mCoorY     = cCoorY;
		mButtonIdx = -1;
		mInverseDly = 0;
		mCoorXoff  = 480;
		// A failed level never shows full progress: 100 is lowered to 99 before the progress bar
		// is drawn.
		if(CCStaticVar.gProgress == 100) CCStaticVar.gProgress--;
	}

	public void drawAnimation(float deltatime) {

		Gbd.canvas.writeSprite(980, 0, 0, 11);
		Gbd.canvas.writeSprite(909, mCoorX + mCoorXoff, mCoorY, 11);
		Gbd.canvas.writeSprite(921, mCoorX + mCoorXoff + 98, mCoorY, 11);
		Gbd.canvas.writeSprite(920, mCoorX + mCoorXoff + 20, mCoorY, 11);

		for(int i = 0; i < 2; i++) {

			Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0] + mCoorXoff, cButtonPos[i][1], 11);
		}

		if(mButtonIdx != -1) {

			mInverseDly += deltatime;

			// The highlight shows for the first 0.20 s and the choice is committed at 0.28 s, so
			// the press gives a short visible flash before the panel leaves.
			if(mInverseDly <= CCStaticVar.cButtonDly1) {

				Gbd.canvas.writeSprite(cInverseSprite[mButtonIdx], cButtonPos[mButtonIdx][0] + mCoorXoff, cButtonPos[mButtonIdx][1], 11);
			}
			if(mInverseDly >= CCStaticVar.cButtonDly2) {

				// mButtonIndex keeps the choice after mButtonIdx goes back to -1, so buttonEffect
				// still knows which button was pressed.
				mButtonIndex = mButtonIdx;
				mButtonIdx   = -1;
				mCtrl =  6;
			}
		}

		Gbd.canvas.writeSprite(898, mCoorX + mCoorXoff + 182, mCoorY - 42, 11);

		CCScoreDisplay.drawScoreMiddle((CCStaticVar.gCurLevel + 1), 
			(int)(mCoorX + mCoorXoff + 186), 
			(int)(mCoorY + 40), 
			23, 
			cLevelNumSprite,
			11);

		CCScoreDisplay.drawProgress(CCStaticVar.gProgress, (int)(mCoorX + mCoorXoff - 50), (int)mCoorY, 11, 48);
	}

	public void run(float deltatime) {

		switch(mCtrl) {

			case 0: { // scroll in

				// At 1200 per second the starting offset of 480 reaches 0 in 0.4 s; each bounce
				// leg then takes 0.1 s (30 at 300 per second, 10 at 100 per second).
				mCoorXoff -= 1200 * deltatime;
				if(mCoorXoff <= 0) {

					mCoorXoff = 0;
					mCtrl     = 1;
				}
			} break;

			case 1: { // bounce toward right

				mCoorXoff += 300 * deltatime;	
				if(mCoorXoff >= 30) {

					mCoorXoff = 30;
					mCtrl     = 2;
				}
			} break;

			case 2: { // bounce toward left

				mCoorXoff -= 300 * deltatime;
				if(mCoorXoff <= 0) {

					mCoorXoff = 0;
					mCtrl     = 3;
				}
			} break;

			case 3: { // bounce toward right

				mCoorXoff += 100 * deltatime;
				if(mCoorXoff >= 10) {

					mCoorXoff = 10;
					mCtrl     = 4;
				}
			} break;

			case 4: { //  toward left

				mCoorXoff -= 100 * deltatime;
				if(mCoorXoff <= 0) {

					mCoorXoff = 0;
					mCtrl     = 5;
				}
			} break;
			case 5: { // waiting for button event

			} break;

			case 6: { // scroll out

				mCoorXoff += 1200 * deltatime;
				if(mCoorXoff >= 480) {

					mCoorXoff = 480;
					mCtrl     = 7;
				}
			} break;

			case 7: { // button effect

				buttonEffect();
			} break;
		}
	}

	public void checkButton(int x, int y) {

		// Taps are ignored during a flash or before the panel settles; in state 5 mCoorXoff is 0,
		// so the unshifted cButtonPos values match the drawn buttons.
		if(mButtonIdx != -1 || mCtrl != 5) return;
		for(int i = 0; i < 2; i++) {

			if(Gbd.canvas.collideRectonSprite(x,
				y,
				2, 2, 2, 2,
				cButtonSprite[i],
				cButtonPos[i][0],
				cButtonPos[i][1])) {

				mButtonIdx = i;
				//play selection sound
				if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(0, Media.sfx_button_sfx);
			}
		}
	}

	private void buttonEffect() {

		switch(mButtonIndex) {

			case 0: // try again
			{
				mIsFail = false;

				// Retry clears the per-level counters and increments the play count for gCurLevel.
				CCStaticVar.mLevelScore  = 0;
				CCStaticVar.gGapCount    = 0;
				CCStaticVar.gProgress    = 0;
				CCStaticVar.gChainCount  = 0;
				CCStaticVar.gComboCount  = 0;

				CCStaticVar.mLevelTime  = 0;
				CCStaticVar.gPlayTimes[CCStaticVar.gCurLevel]++;
			} break;

			case 1: // exit the level
			{
				CCGameRenderer.cMain.setGameCtrl(CCMain.LevelScene);
				Gbd.audio.stopMusic(0);
				if(CCStaticVar.gMusicFlag == 1) Gbd.audio.playMusic(0, Media.bgm_menu_bgm, true); 
			} break;

		}
	}

	public boolean getIsFail() {

		return mIsFail;
	}

}
