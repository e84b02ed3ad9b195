/*
 * Shows the level grid of the current stage and either starts the chosen level or goes back. The
 * first frame draws the background and starts a fade-in whose completion enables input. Each frame
 * draws the stage's 18 levels in 3 columns of 6: unlocked ones with stars, number and a pulsing
 * new icon, locked ones with another sprite. A tap on the back button or on an unlocked level
 * starts a highlight timer. When it runs out, mButtonIndex is set and a fade-out begins, and
 * fadeOutCompleted uses mButtonIndex to pick game control 2 or 4.
 */
package com.game.MarbleSaga.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCObject;
import com.game.MarbleSaga.Game.CCScoreDisplay;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCLevel implements CCObject,
	OnActionCompleted {

	// variable
	private int mLevelSel;
 	private int mButtonIdx, mButtonIndex;
 	private float mButtonDly;
 	private float mNewIconZoom;
 	private boolean mIsViewOpen;
 	private boolean mIsCtrlEnable;
 	private boolean mNewIconDir;

 	// constant
 	private static final int cBegX = 322;
 	private static final int cBegY = 146;
 	private static final int cSpaceX = 100;
 	private static final int cSpaceY = 118;
 	// levels per stage
 	private static final int cStageLevels = 18;

 	private static final int cNumberSprite[]  = {955, 956, 957, 958, 959, 960, 961, 962, 963, 964};
 	private static final int cButtonSprite[]  = {935};
 	private static final int cInverseSprite[] = {968};
 	private static final int cButtonPos[][]   = {{31, 729}};
 	private static final int cStageNameSprite[] = {1187, 1186, 1182, 1185, 1184, 1183};

	public void init() {

		mLevelSel      = -1;
		mButtonIdx     = -1;
		mButtonDly     = 0;
		mIsViewOpen    = false;
		mIsCtrlEnable  = false;

		mNewIconZoom   = 0.80f;
		mNewIconDir    = false;

		// Progress is saved each time this screen is entered.
		CCMain.cCStore.saveStore();
	}

	private void drawAnimation( float deltatime) {

		if(!mIsViewOpen) {

			CCMain.drawPicture("scr_stage.tex");
			mIsViewOpen = true;
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, CCStaticVar.cViewOpenTime);
			Gbd.canvas.setCompletionListener(this);
		}

		// Slot i sits in column i / 6 and row i % 6, with columns going leftwards: i = 7 gives x
		// 322 - 100 = 222 and y 146 + 118 = 264.
		for(int i = 0; i < cStageLevels; i++) {

			// Level indices run across stages, so slot i of stage s is level s * 18 + i and is
			// unlocked when gLevelOpenNum exceeds that index. For example, stage 1 slot 7 is level
			// 25, shown as 26, and needs gLevelOpenNum of at least 26.
			if(CCStaticVar.gLevelOpenNum > CCStaticVar.gCurStage * cStageLevels + i) {

				Gbd.canvas.writeSprite(950, 
										cBegX - (i / 6) * cSpaceX, 
										cBegY + (i % 6) * cSpaceY, 
										1);

				// One star sprite is drawn per earned star, stacked 19 pixels apart.
				for(int j = 0; j < CCStaticVar.gLevelStar[CCStaticVar.gCurStage * cStageLevels + i]; j++) Gbd.canvas.writeSprite(954, 
						cBegX - (i / 6) * cSpaceX - 21, 
						cBegY + (i % 6) * cSpaceY - 20 + j * 19, 
						1);

				CCScoreDisplay.drawScoreMiddle((CCStaticVar.gCurStage * cStageLevels + i + 1), 
					cBegX - (i / 6) * cSpaceX + 10, 
					cBegY + (i % 6) * cSpaceY - 9, 
					18, 
					cNumberSprite,
					1);

				if(CCStaticVar.gIsNewLevel[CCStaticVar.gCurStage * cStageLevels + i] == 1) {

					Gbd.canvas.writeSprite(953, 
							 				cBegX - (i / 6) * cSpaceX + 45, 
											cBegY + (i % 6) * cSpaceY, 
											1, 
											1, 1, 1, 1,
											mNewIconZoom, mNewIconZoom,
											0, false, false);
				}

			} else Gbd.canvas.writeSprite(951, 
								cBegX - (i / 6) * cSpaceX, 
								cBegY + (i % 6) * cSpaceY, 
								1);
		}

		// for the new icon
		if(!mNewIconDir) {

			// The new-icon zoom swings between 0.8 and 1.0 at 0.4 per second, taking 0.5 s each
			// way; all new icons share it.
			mNewIconZoom += deltatime * 0.4f;
			if(mNewIconZoom >= 1.0f) mNewIconDir = true;

		} else {

			mNewIconZoom -= deltatime * 0.4f;
			if(mNewIconZoom <= 0.80f) mNewIconDir = false;
		}

		// draw stage name
		Gbd.canvas.writeSprite(cStageNameSprite[CCStaticVar.gCurStage], 
			410, 
			434,
			1);


		Gbd.canvas.writeSprite(cButtonSprite[0], cButtonPos[0][0], cButtonPos[0][1], 1);

		// Back button: the highlight lasts 0.30 s and the fade-out starts at 0.50 s. mButtonDly is
		// shared with the level highlight below, and touch only starts one of them when both are
		// idle.
		if(mButtonIdx != -1) {

			mButtonDly += deltatime;

			if(mButtonDly <= 0.30f) {

				Gbd.canvas.writeSprite(cInverseSprite[0],
					cButtonPos[0][0],
					cButtonPos[0][1],
					1);
			}

			if(mButtonDly >= 0.50f) {

				mButtonDly  = 0;
				mButtonIdx  = -1;
				mButtonIndex = 0;

				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
				// Input stays off through the fade-out, so no second choice can overwrite
				// mButtonIndex.
				mIsCtrlEnable = false;
			}
		}

		// mLevelSel is the slot within the stage; its highlight lasts 0.20 s and the fade starts
		// at 0.28 s.
		if(mLevelSel != -1) {

			mButtonDly += deltatime;

			if(mButtonDly <= CCStaticVar.cButtonDly1) {

				Gbd.canvas.writeSprite(952,
					 cBegX - (mLevelSel / 6) * cSpaceX,
					 cBegY + (mLevelSel % 6) * cSpaceY,
					 1);
			}

			if(mButtonDly >= CCStaticVar.cButtonDly2) {

				mButtonDly  = 0;
				mLevelSel   = -1;
				mButtonIndex = 1;

				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
				mIsCtrlEnable = false;
			}
		}

		Gbd.canvas.writeSprite(634,
	       				       0,
	       					   0,
	       					   11);
	}

	@Override
	public void onUpdate(float deltatime) {

		drawAnimation(deltatime);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		synchronized(this) {

			if(!mIsCtrlEnable) return true;

			if(keyCode == android.view.KeyEvent.KEYCODE_BACK) {

				// The back key starts the same highlight as tapping the back button, but only when
				// nothing is already selected.
				if(mButtonIdx  == -1 && mLevelSel == -1) {

					mButtonIdx = 0;
					if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(0, Media.sfx_button_sfx);
				}
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {

		synchronized(this) {

			// While input is disabled, every touch is consumed.
			if(!mIsCtrlEnable) return true;

			if(event.getAction() == MotionEvent.ACTION_DOWN) {

				if(mButtonIdx  == -1 && mLevelSel == -1) {

		 			// The back button is hit-tested with wider margins (8) than the level slots
		 			// (2).
		 			if(Gbd.canvas.collideRectonSprite((int)event.getX(), 
		 					                          (int)event.getY(),
		 					                          8, 8, 8, 8,
		 					                          cButtonSprite[0],
		 					                          cButtonPos[0][0],
		 					                          cButtonPos[0][1])) {

		 				mButtonIdx = 0;
		 				if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(0, Media.sfx_button_sfx);

				 		return true;
			 		}

			 		for(int i = 0; i < cStageLevels; i++) {

			 			if(CCStaticVar.gLevelOpenNum > CCStaticVar.gCurStage * cStageLevels + i) {

							if(Gbd.canvas.collideRectonSprite((int)event.getX(), 
								(int)event.getY(),
								2, 2, 2, 2,
								950,
								cBegX - (i / 6) * cSpaceX,
								cBegY +  (i % 6) * cSpaceY ) ) {

								mLevelSel          = i;
								// gCurLevel is set at tap time, so it already holds the chosen
								// global index when the game starts after the fade.
								CCStaticVar.gCurLevel = CCStaticVar.gCurStage * cStageLevels + i;
								
								if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(0, Media.sfx_button_sfx);
								return true;
							}
						}
					}
					// A touch-down is consumed even when it misses every target.
					return true;
				}
				return true;
			}
			return false;
		}
	}

	@Override
	public void fadeInCompleted() {

		synchronized(this) {

			mIsCtrlEnable = true;
		}
	}


	@Override
	public void fadeOutCompleted() {

		synchronized(this) {

			switch(mButtonIndex) {

				case 0: {

					CCGameRenderer.cMain.setGameCtrl(CCMain.StageScene);
				} break;

				case 1: {

					// Starting a level swaps menu music for game music, which plays only if
					// gMusicFlag is 1.
					Gbd.audio.stopMusic(0);
					CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
					if(CCStaticVar.gMusicFlag == 1) Gbd.audio.playMusic(0, Media.bgm_game_bgm, true);
				} break;
			}
		}
	}

}
