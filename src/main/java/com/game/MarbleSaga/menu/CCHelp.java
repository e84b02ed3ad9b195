/*
 * Runs the help screen, which also toggles colour-blind display. The first drawAnimation call
 * shows text layer 2 and starts a fade-in, and fadeInCompleted then enables input. A tap or the
 * back key sets mButtonIdx for the highlight and mButtonIndex for the action, and disables input;
 * 0.28 s later drawAnimation calls buttonEffect. Button 0 flips gIsColorBlind, saves and
 * re-enables input; button 1 fades out, and fadeOutCompleted hides the text and leaves by mode:
 * setGameCtrl(MenuScene) for mode 0, otherwise setGameCtrlNoInit(GameScene). Input handlers and
 * fade callbacks lock the instance.
 */
package com.game.MarbleSaga.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCObject;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCHelp implements CCObject,
	OnActionCompleted {

	// variable
	private int mMode;
 	private int mButtonIdx, mButtonIndex;
 	private float mButtonDly;
 	private boolean mIsViewOpen;
 	private boolean mIsCtrlEnable;

 	// constant
 	private static final int cButtonSprite[]  = {1191, 1190};
 	private static final int cButtonPos[][]   = {{80, 277}, {55, 704}};
 	private static final int cInverseSprite[] = {968, 1189};
	private static final int cADBarSprite[]   = {634, 635, 636, 637, 638, 639};
	private static final int cBallPos[][] 	  = {{368, 343}, {344, 356}, {319, 363}, {293, 366}, {266, 365}, {240, 359}, {217, 346}};
	private static final int cBallSprite[]    = {1195, 1195, 1195, 1194, 1199, 1198, 1196};

	public void init(int mode) {

		// mMode picks both the bottom banner and where fadeOutCompleted goes.
		mMode          = mode;
		mIsViewOpen    = false;
		mIsCtrlEnable  = false;

		mButtonIdx     = -1;
		mButtonIndex   = -1;
		mButtonDly     = 0;
	}

	public void drawAnimation(float deltatime) {

		// mIsViewOpen makes the text-layer and fade-in setup run only on the first frame after
		// init.
		if(!mIsViewOpen) {

			Gbd.canvas.setTextVisible(2, true);

			mIsViewOpen = true;
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, CCStaticVar.cViewOpenTime);
			Gbd.canvas.setCompletionListener(this);
		}

		// With colour-blind mode on, an alternate button sprite is drawn, plus seven ball sprites
		// from cBallSprite at the matching cBallPos points, one pixel lower.
		if(CCStaticVar.gIsColorBlind == 0) {

			Gbd.canvas.writeSprite(1191, cButtonPos[0][0], cButtonPos[0][1], 14);
		} else {

			Gbd.canvas.writeSprite(1192, cButtonPos[0][0], cButtonPos[0][1], 14);
			for(int i = 0;i < 7; i++) {

				Gbd.canvas.writeSprite(cBallSprite[i],
					cBallPos[i][0],
					cBallPos[i][1] + 1,
					14,
					1, 1, 1, 1,
					0.72f, 0.72f,
					90,
					false, false);
			}
		}

		Gbd.canvas.writeSprite(cButtonSprite[1], cButtonPos[1][0], cButtonPos[1][1], 14);

		if(mButtonIdx != -1) {

			mButtonDly += deltatime;

			if(mButtonDly <= CCStaticVar.cButtonDly1) {

				Gbd.canvas.writeSprite(cInverseSprite[mButtonIdx],
					cButtonPos[mButtonIdx][0],
					cButtonPos[mButtonIdx][1],
					14);
			}

			if(mButtonDly >= CCStaticVar.cButtonDly2) {

				mButtonDly  = 0;
				mButtonIdx  = -1;
				buttonEffect();
			}
		}

		// In other modes the banner is indexed by gCurStage, which must be 0 to 5 to stay within
		// cADBarSprite.
		if(mMode == 0) 		   Gbd.canvas.writeSprite(634,
								         0,
								         0,
								         14);
		else Gbd.canvas.writeSprite(cADBarSprite[CCStaticVar.gCurStage], 0, 0, 14);
	}

	private void buttonEffect() {

		switch(mButtonIndex) {

			case 0: {

				// XOR flips between 0 and 1; input is re-enabled at once because this button
				// causes no fade.
				CCStaticVar.gIsColorBlind ^= 1;
				CCMain.cCStore.saveStore();
				mIsCtrlEnable = true;
			} break;
		
			case 1: {

				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
			} break;
		}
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

			// While input is disabled the key is consumed, so nothing else acts on it.
			if(!mIsCtrlEnable) return true;

			// Back acts like the bottom button (index 1) and starts its highlight.
			if(keyCode == android.view.KeyEvent.KEYCODE_BACK) {

				if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(0, Media.sfx_button_sfx);
				mButtonIdx    = 1;
				mButtonIndex  = 1;
				mIsCtrlEnable = false;
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {

		synchronized(this) {

			if(!mIsCtrlEnable) return true;

			if(event.getAction() == MotionEvent.ACTION_DOWN) {

	 			for(int i = 0; i < 2; i++) {

	 				if(Gbd.canvas.collideRectonSprite((int)event.getX(), 
	 						                          (int)event.getY(),
	 						                          2, 2, 2, 2,
	 						                          cButtonSprite[i],
	 						                          cButtonPos[i][0],
	 						                          cButtonPos[i][1])) {

	 					if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(0, Media.sfx_button_sfx);
	 					mIsCtrlEnable = false;
		 				mButtonIdx     = i;
		 				mButtonIndex   = i;
		 				
		 				return true;
	 				}
	 			}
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

			Gbd.canvas.setTextVisible(2, false);
			if(mMode == 0) {

				CCGameRenderer.cMain.setGameCtrl(CCMain.MenuScene);
			} else {

				CCGameRenderer.cMain.setGameCtrlNoInit(CCMain.GameScene);
			}
		}
	}

}
