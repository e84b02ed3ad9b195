/*
 * Runs the main menu screen: each onUpdate fades the menu in once, draws five buttons and plays
 * the press flash before acting on the chosen one. Input stays locked until the fade-in completion
 * callback turns it on. A tap records a button index, drawAnimation flashes it and then calls
 * ViewEffect, which either toggles sound or music right away or starts a fade-out. For those
 * fade-out buttons the scene switch happens only in fadeOutCompleted, through buttonEffect. The
 * touch, key and fade callbacks synchronize on the menu so they do not clash over the control
 * flags.
 */
package com.game.MarbleSaga.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCHomeAds;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCObject;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCMenu implements CCObject, OnActionCompleted{

	private static final int[] cButtonSprite = {
		967,1193, 966, 970, 969
	};
	private static final int[] cInverseSprite = {
		968,968,968,971,971
	};
	private static final int[][] cButtonPos = {
		{220,433}, {141,433}, {64,433},{49,304}, {49,562}
	};
	
	private float mButtonDly;
	private int mButtonIdx;
	private boolean mIsViewOpen;
	private boolean mIsCtrlEnable;

	private int mButtonIndex;

	/**
	 * Resets to the pre-fade state: no pressed button, input locked, and the next drawAnimation
	 * reopens the view and starts a new fade-in.
	 */
	public void init(){
		mButtonIdx = -1;
		mButtonDly = 0;
		mIsViewOpen = false;
		mIsCtrlEnable = false;
	}
	
	private void drawAnimation(float deltatime){
		// Runs once per opening: paints the background, starts the fade-in and registers this menu
		// as the listener so fadeInCompleted can unlock the buttons.
		if(!mIsViewOpen){
			CCMain.drawPicture("scr_menu.tex");
			mIsViewOpen = true;
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, CCStaticVar.cViewOpenTime);
			Gbd.canvas.setCompletionListener(this);
		}
		for(int i=0; i<5; ++i){
			// Slots 3 and 4 swap to an alternate sprite while their flag is not 1, so each icon
			// shows the current sound or music setting.
			if(i==3){
				if(CCStaticVar.gSoundFlag==1)
					Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0], cButtonPos[i][1], 1);
				else
					Gbd.canvas.writeSprite(1071, cButtonPos[i][0], cButtonPos[i][1], 1);			
			} else if(i==4){
				if(CCStaticVar.gMusicFlag==1)
					Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0], cButtonPos[i][1], 1);
				else
					Gbd.canvas.writeSprite(1070, cButtonPos[i][0], cButtonPos[i][1], 1);			
			} else {
				Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0], cButtonPos[i][1], 1);
			}
		}
		// A pressed button shows its inverse sprite until cButtonDly1, and after cButtonDly2 its
		// action runs and the press clears, which lets touches register again.
		if(mButtonIdx!=-1){
			mButtonDly += deltatime;
			if(mButtonDly<=CCStaticVar.cButtonDly1)
				Gbd.canvas.writeSprite(cInverseSprite[mButtonIdx], cButtonPos[mButtonIdx][0], cButtonPos[mButtonIdx][1], 1);
			if(mButtonDly>=CCStaticVar.cButtonDly2){
				mButtonDly = 0;
				ViewEffect();
				mButtonIdx = -1;
			}
		}
		Gbd.canvas.writeSprite(634, 0, 0, 11);
	}

	private void ViewEffect(){
		// Copied because mButtonIdx is set back to -1 as soon as this returns, while buttonEffect
		// reads the choice later from the fade-out callback.
		mButtonIndex = mButtonIdx;
		switch(mButtonIdx){
		// Buttons 0 to 2 hide the home ads, fade to black and lock input; their scene change waits
		// for fadeOutCompleted.
		case 0:
			CCHomeAds.setHomeAdsVisible(false);
			Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
			mIsCtrlEnable = false;
			break;
		case 1:
			CCHomeAds.setHomeAdsVisible(false);
			Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
			mIsCtrlEnable = false;
			break;
		case 2:
			CCHomeAds.setHomeAdsVisible(false);
			Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
			mIsCtrlEnable = false;
			break;
		// Toggles start no fade, so input stays enabled; XOR flips the flag between 1 and 0 and
		// the setting is saved at once.
		case 3:
			CCHomeAds.setHomeAdsVisible(false);
			CCStaticVar.gSoundFlag ^= 1;
			CCMain.cCStore.saveStore();
			break;
		case 4:
			CCHomeAds.setHomeAdsVisible(false);
			CCStaticVar.gMusicFlag ^= 1;
			if(CCStaticVar.gMusicFlag == 1)
				Gbd.audio.playMusic(0, Media.bgm_menu_bgm, true);
			else
				Gbd.audio.stopMusic(0);
			CCMain.cCStore.saveStore();
			break;
		}
	}
	
	/**
	 * Only buttons 0 to 2 reach here, since only they start a fade-out; buttons 1 and 2 turn input
	 * back on, while button 0 leaves it off.
	 */
	private void buttonEffect(){
		switch(mButtonIndex){
		case 0:
			CCGameRenderer.cMain.setGameCtrl(CCMain.StageScene);
			break;
		case 1:
			mIsCtrlEnable = true;
			CCGameRenderer.cMain.setGameCtrl(CCMain.HelpScene1);
			break;
		case 2:
			mIsCtrlEnable = true;
			CCGameRenderer.moreGames();
			break;
		}
	}
	
	@Override
	public void onUpdate(float deltatime){
		drawAnimation(deltatime);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		synchronized(this){
			if(keyCode==KeyEvent.KEYCODE_BACK) {
				// Back ends the process only while input is enabled; during a fade the key is
				// still consumed so nothing else handles it.
				if(mIsCtrlEnable)
					android.os.Process.killProcess(android.os.Process.myPid());
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized(this){
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				// Taps are ignored while input is locked or a press is still flashing; the loop
				// does not break, so if several buttons match, the highest index wins.
				if(mIsCtrlEnable && mButtonIdx==-1)
					for(int i=0; i<5; ++i){
						if(Gbd.canvas.collideRectonSprite((int)event.getX(), (int)event.getY(), 2, 2, 2, 2, cButtonSprite[i], cButtonPos[i][0], cButtonPos[i][1])){
							mButtonIdx = i;
							if(CCStaticVar.gSoundFlag == 1)
								Gbd.audio.playSound(0, Media.sfx_button_sfx);
						}
					}
				return true;
			}
			return false;
		}
	}

	@Override
	public void fadeInCompleted(){
		synchronized(this){
			mIsCtrlEnable = true;
		}
	}
	@Override
	public void fadeOutCompleted(){
		synchronized(this){
			buttonEffect();
		}
	}

}
