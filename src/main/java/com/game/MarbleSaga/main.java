/*
 * Hosts the game as the application activity. onCreate builds the CCGameRenderer, initialises the
 * framework at 480x800, and sets up audio, depth buffer, particles and font cache. It then creates
 * and shows the ad view, with this activity as its listener. Key and touch events are forwarded to
 * the renderer, ad callbacks are left empty, and each resume re-applies the full-screen window
 * flags.
 */
package com.game.MarbleSaga;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication implements AdListener {
	private CCGameRenderer mUserRenderer;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserRenderer = new CCGameRenderer();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		initialize(this, mUserRenderer, 480, 800, 3, 1700);
		Gbd.audio.init(1, CCStaticVar.cMaxChannel, 45);
		Gbd.canvas.SetZBufferDepth(15);
		Gbd.particle.initParticle(20);
		Gbd.fontCache.init(2000, 4, 64);
		// The ad view must exist before any frame is drawn, because CCMain.onDrawFrame and
		// CCGameRenderer.onResume use cAdView without a null check.
		CCGameRenderer.initAdView(this, this);
		CCGameRenderer.cAdView.setAdVisible(true);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUserRenderer.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUserRenderer.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUserRenderer.onTouchEvent(event);
	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		FullScreen(true);
	}
	
	/**
	 * Sets or clears FLAG_FULLSCREEN on the current window attributes and writes them back;
	 * FLAG_LAYOUT_NO_LIMITS is added in both cases.
	 */
	public void FullScreen(boolean on) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (on) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
}
