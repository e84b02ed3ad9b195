/*
 * Shows a three-button rating prompt on the same slide-in, bounce and slide-out state machine as
 * the pause panel. setRateEnable arms it, and run steps the slide offset each frame. drawAnimation
 * draws the prompt and times the highlight of a pressed button. checkButton takes a touch only
 * while the prompt is at rest. Every choice closes the prompt, and its effect is applied from
 * run's last state. getIsRate tells the caller whether the prompt is still showing.
 */
package com.game.MarbleSaga.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;

public class CCRate {
	private static final int cCoorX = 240;
	private static final int cCoorY = 440;
	
	/**
	 * Indexed by button, shared with cInverseSprite and cButtonPos: 0 dismisses for now, 1 sets
	 * gIsRate and opens the store page, 2 sets gIsRate without opening the store.
	 */
	private static final int[] cButtonSprite = { 1075, 1076, 1077 };  
	private static final int[] cInverseSprite = { 1074, 1074, 1074 };  
	private static final int[][] cButtonPos = { { 130, 338 }, { 130, 440 }, 
		{ 130, 542 }, }; 
	
	private boolean mIsRate;

	private float mCoorX;
	private float mCoorY;
	private float mCoorXoff;
	
	private int mButtonIdx;
	private float mInverseDly;
	
	private int mCtrl;
	private int mButtonIndex;
	
	public CCRate() {

	}
	
	public void init() {
		mIsRate = false;
	}
	
	/**
	 * Resets the state to 0 and the offset to 480, so each showing slides in afresh with no press
	 * left pending.
	 */
	public void setRateEnable() {
		mIsRate = true;				
		
		mCtrl = 0;
		mCoorX = cCoorX;
		mCoorY = cCoorY;
		mButtonIdx = -1;
		mInverseDly = 0;
		mCoorXoff = 480;
	}
	
	public void drawAnimation(float deltatime) {
		Gbd.canvas.writeSprite(980, 0, 0, 11);  
		Gbd.canvas.writeSprite(1073, mCoorX + mCoorXoff, mCoorY, 11);
		
		for (int i = 0; i < 3; i++) {		
			Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0] + mCoorXoff, 
					cButtonPos[i][1], 11);				
		}
		
		if (mButtonIdx != -1) {
			mInverseDly += deltatime;
    		if (mInverseDly > CCStaticVar.cButtonDly1 ) {         				
    		} else {
    			Gbd.canvas.writeSprite(cInverseSprite[mButtonIdx], cButtonPos[mButtonIdx][0] 
    			        + mCoorXoff, cButtonPos[mButtonIdx][1], 11);
    		}
    		
    		// Unlike the pause panel, every button here closes the prompt, so any press moves to
    		// the slide-out state 6.
    		if (mInverseDly >= CCStaticVar.cButtonDly2) {
    			mCtrl = 6;
    			mButtonIndex = mButtonIdx;
    			mButtonIdx = -1;
    		}
		}
	}
	
	/**
	 * Timing matches the pause panel: about 0.4 s to slide in and 0.4 s of bounce before state 5
	 * accepts touches. State 7 calls buttonEffect on every call.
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
			buttonEffect();
			break;
		}
	}
	
	public void checkButton(int pointX, int pointY) {
		// Touches are ignored until the prompt rests in state 5, where the offset is 0 and matches
		// the unshifted hit positions, and while a press is pending.
		if (mButtonIdx != -1 || mCtrl != 5) {
			return;
		}
		
		for (int i = 0; i < 3; i++) {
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
			mIsRate = false;
			// This only closes the prompt; gRateCancel is set but not saved here, unlike gIsRate
			// in the other two cases.
			CCStaticVar.gRateCancel = true;
			break;
		case 1:
			mIsRate = false;
			// gIsRate is saved before the store is opened, so the answer is kept even when no
			// activity can handle the intent.
			CCStaticVar.gIsRate = 1;
			CCMain.cCStore.saveStore();
			Activity activity = (Activity)Gbd.app;
			if (activity != null) {
				//转移到Google Play控制页面或Market页面
				Uri uri = Uri.parse("market://details?id=" + 
					activity.getApplication().getPackageName());
				 
				// The view intent targets the store details page of this app's own package name.
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //开启新的浏览任务
				try {
					activity.startActivity(it);
				} catch (ActivityNotFoundException e) {
					// no store on the device: the answer stays saved
				}
			}
			break;
		case 2:
			// Same as case 1, but without opening the store.
			mIsRate = false;
			CCStaticVar.gIsRate = 1;
			CCMain.cCStore.saveStore();
			break;		
		}
	}
	
	public boolean getIsRate() {
		return mIsRate;
	}
}
