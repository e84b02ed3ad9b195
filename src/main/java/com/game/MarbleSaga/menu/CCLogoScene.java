/*
 * Shows the logo and loads shared assets before the menu. State 3 sets up a 480 by 800 RGB888
 * layer, draws the logo and loads home ads. State 0 loads the help text as hidden layer 2, the
 * sound config and the sprite ACT data, then starts a fade-out. The fade-out's completion switches
 * to game control 1 with menu music.
 */
package com.game.MarbleSaga.menu;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCHomeAds;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCObject;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCLogoScene implements CCObject,
	OnActionCompleted {

	// variable
	private int mCtrl;

	public void init() {

		// State 3 runs on the first update and state 0 on the next, so the logo is drawn before
		// the loading step.
		mCtrl = 3;
	}

	@Override
	public void onUpdate(float deltatime) {

		switch(mCtrl) {

			case 0: {

				Gbd.canvas.loadText("scr_help.tex", 2, 13);
				Gbd.canvas.setTextVisible(2, false);
				Gbd.audio.loadSound("audio/sound.cfg", 1);

				Gbd.canvas.loadACTBegin("image/sprite.act");

				Gbd.canvas.initACT(0);
				Gbd.canvas.loadACTEnd();

				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.20f);
				Gbd.canvas.setCompletionListener(this);

				// State 1 has no case, so updates do nothing while the fade runs.
				mCtrl = 1;
			} break;

			case 3: {

				Gbd.canvas.loadText(480, 800, 0, 0, 0, 0, CCPicture.Format.RGB888);
				CCMain.drawPicture("scr_logo.tex");
				CCHomeAds.loadHomeAds((Activity)Gbd.app);

				mCtrl = 0;
			} break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		synchronized(this) {

			if(keyCode == android.view.KeyEvent.KEYCODE_BACK) {

				// Back ends the whole process from this scene.
				android.os.Process.killProcess(android.os.Process.myPid());
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {

		return false;
	}

	@Override
	public void fadeInCompleted() {
	
	}

	@Override
	public void fadeOutCompleted() {

		synchronized(this) {

			CCGameRenderer.cMain.setGameCtrl(CCMain.MenuScene);
			if(CCStaticVar.gMusicFlag == 1) Gbd.audio.playMusic(0, Media.bgm_menu_bgm, true);
		}
	}
}
