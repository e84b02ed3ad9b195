/*
 * Shows the pause overlay once setPauseEnable arms it. Each frame, run slides the panel in,
 * bounces it and later slides it out. drawAnimation draws the backdrop, the panel and six buttons
 * shifted by the current slide offset, and times the highlight of a pressed button. checkButton
 * takes a touch only once the panel has stopped moving. Buttons 0-2 slide the panel out and apply
 * their effect from run's last state, while buttons 3-5 act at once.
 */
package com.game.MarbleSaga.menu;

import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCBallList;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;

public class CCPause {
	private static final int cCoorX = 240;
	private static final int cCoorY = 440;
	
	/**
	 * Indexed by button, shared with cInverseSprite and cButtonPos: 0 clears the pause, 1 restarts
	 * the level, 2 goes to the level scene, 3 toggles sound, 4 toggles music, 5 opens help.
	 */
	private static final int[] cButtonSprite = { 914, 915, 916, 912, 911, 1200 };  
	private static final int[] cInverseSprite = { 917, 917, 917, 913, 913, 913 };  
	private static final int[][] cButtonPos = { { 322, 440 }, { 240, 440 }, 
		{ 158, 440 }, { 80, 350 }, { 80, 530 }, { 80, 440 } }; 
	
	private boolean mIsPause;

	private float mCoorX;
	private float mCoorY;
	/**
	 * Added to every drawn x; setPauseEnable starts it at 480 and the slide-in brings it down to
	 * 0.
	 */
	private float mCoorXoff;
	
	private int mButtonIdx;
	private float mInverseDly;
	
	/**
	 * run state: 0-4 slide in and bounce, 5 rests and accepts touches, 6 slides out, 7 applies the
	 * choice.
	 */
	private int mCtrl;
	private int mButtonIndex;
	
	private CCBallList cCBallList;
	
	public CCPause(CCBallList cBallList) {
		cCBallList = cBallList;		
	}
	
	public void init() {
		mIsPause = false;
	}
	
	public void setPauseEnable() {
		mIsPause = true;				
		
		mCtrl = 0;
		mCoorX = cCoorX;
		mCoorY = cCoorY;
		mButtonIdx = -1;
		mInverseDly = 0;
		mCoorXoff = 480;
	}
	
	public void drawAnimation(float deltatime) {
		Gbd.canvas.writeSprite(980, 0, 0, 11);
		
		Gbd.canvas.writeSprite(919, mCoorX + mCoorXoff, mCoorY, 11);
		Gbd.canvas.writeSprite(918, mCoorX + mCoorXoff + 174, mCoorY, 11);
		
		// While their flag is 0, the sound and music buttons use an alternate sprite placed 4 px
		// further right.
		for (int i = 0; i < 6; i++) {
			if (i == 3) {
				if (CCStaticVar.gSoundFlag == 1) {
					Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0] + mCoorXoff, 
							cButtonPos[i][1], 11);	
				} else {
					Gbd.canvas.writeSprite(1071, cButtonPos[i][0] + mCoorXoff + 4, 
							cButtonPos[i][1], 11);
				}				
			} else if (i == 4) {
				if (CCStaticVar.gMusicFlag == 1) {
					Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0] + mCoorXoff, 
							cButtonPos[i][1], 11);	
				} else {
					Gbd.canvas.writeSprite(1070, cButtonPos[i][0] + mCoorXoff + 4, 
							cButtonPos[i][1], 11);	
				}				
			} else {
				Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0] + mCoorXoff, 
						cButtonPos[i][1], 11);	
			}			
		}
		
		if (mButtonIdx != -1) {
			mInverseDly += deltatime;
    		if (mInverseDly > CCStaticVar.cButtonDly1 ) {         				
    		} else {
    			Gbd.canvas.writeSprite(cInverseSprite[mButtonIdx], cButtonPos[mButtonIdx][0] 
    			        + mCoorXoff, cButtonPos[mButtonIdx][1], 11);
    		}
    		
    		if (mInverseDly >= CCStaticVar.cButtonDly2) {
    			
    			// Buttons 0-2 close the panel through states 6 and 7; for button 1 the ball list
    			// is re-initialised now, before the slide-out starts.
    			if (mButtonIdx < 3 ) {
    				mCtrl = 6;
    				mButtonIndex = mButtonIdx;
    				mButtonIdx = -1;
    				if (mButtonIndex == 1) {
    					cCBallList.reInit();
    				}
    			} else {
    				// Buttons 3-5 act at once; clearing mButtonIdx lets checkButton accept another
    				// press while the panel stays open.
    				mInverseDly = 0.0f;
    				mButtonIndex = mButtonIdx;
    				mButtonIdx = -1;
    				buttonEffect();
    			}
    		} 
		}
	}
	
	/**
	 * Each step moves by speed times deltatime and clamps at its target: 480 px at 1200 px/s takes
	 * about 0.4 s, and the 30 px and 10 px bounces take 0.1 s each way.
	 */
	public void run(float deltatime) {		
		switch (mCtrl) {
		case 0:
			mCoorXoff -= deltatime * 1200.0f;
			if (mCoorXoff <= 0) {
				mCoorXoff = 0.0f;
				mCtrl = 1;
			}
			break;
		case 1:
			mCoorXoff += deltatime * 300.0f;
			if (mCoorXoff >= 30.0f) {
				mCoorXoff = 30.0f;
				mCtrl = 2;
			}
			break;
		case 2:
			mCoorXoff -= deltatime * 300.0f;
			if (mCoorXoff <= 0) {
				mCoorXoff = 0.0f;
				mCtrl = 3;
			}
			break;
		case 3:
			mCoorXoff += deltatime * 100.0f;
			if (mCoorXoff >= 10.0f) {
				mCoorXoff = 10.0f;
				mCtrl = 4;
			}
			break;
		case 4:
			mCoorXoff -= deltatime * 100.0f;
			if (mCoorXoff <= 0) {
				mCoorXoff = 0.0f;
				mCtrl = 5;
			}
			break;
		case 6:
			mCoorXoff += deltatime * 1200.0f;
			if (mCoorXoff >= 480.0f) {
				mCoorXoff = 480.0f;
				mCtrl = 7;
			}
			break;
		case 7:
			// This runs on every call while in this state, until setPauseEnable resets it.
			buttonEffect();
			break;
		}
	}
	
	public void checkButton(int pointX, int pointY) {
		// In state 5 the offset is 0, so the unshifted cButtonPos matches what is drawn; a pending
		// press blocks new ones.
		if (mButtonIdx != -1 || mCtrl != 5) {
			return;
		}
		
		// There is no break, so if hit boxes overlap the highest index wins, and the sound plays
		// once per hit.
		for (int i = 0; i < 6; i++) {
			if (Gbd.canvas.collideRectonSprite(pointX,
					pointY, 
					2, 2, 2, 2,
					cButtonSprite[i],
					cButtonPos[i][0],
					cButtonPos[i][1])) {
				mButtonIdx = i;
				if (CCStaticVar.gSoundFlag == 1) {
					Gbd.audio.playSound(0, Media.sfx_button_sfx);
				}
			}
		}		
	}
	
	private void buttonEffect() {
		switch (mButtonIndex) {
		case 0:
			mIsPause = false;
			break;
		case 1:
			mIsPause = false;
			CCStaticVar.mLevelScore = 0;
			CCStaticVar.gGapCount = 0;
			CCStaticVar.gProgress = 0;			
			CCStaticVar.gChainCount = 0;
			CCStaticVar.gComboCount = 0;
			CCStaticVar.mLevelTime = 0;
			break;
		case 2:
			CCGameRenderer.cMain.setGameCtrl(CCMain.LevelScene);
			
			Gbd.audio.stopMusic(0);
			if (CCStaticVar.gMusicFlag == 1) {
				Gbd.audio.playMusic(0, Media.bgm_menu_bgm, true);
			}	
			break;
		case 3:
			// XOR flips the 0/1 flag, and saveStore writes the new setting.
			CCStaticVar.gSoundFlag ^= 1;
			CCMain.cCStore.saveStore();
			break;
		case 4:
			CCStaticVar.gMusicFlag ^= 1;
			if (CCStaticVar.gMusicFlag == 1) {
				Gbd.audio.playMusic(0, Media.bgm_game_bgm, true);
			} else {
				Gbd.audio.stopMusic(0);
			}		
			
			CCMain.cCStore.saveStore();
			break;
		case 5:
			CCGameRenderer.cMain.setGameCtrl(CCMain.HelpScene2);
			break;
		}
	}
	
	public boolean getIsPause() {
		return mIsPause;
	}
}
