/*
 * Acts as the scene controller. init builds the shared buffers, one instance of each scene and the
 * store, then starts the logo scene. setGameCtrl picks the active scene by its integer constant
 * and initialises it, while setGameCtrlNoInit only switches to it. Each frame clamps the timer
 * delta, may re-show the ad, and passes the delta to the active scene, which also receives key and
 * touch events. init must run before any scene switch, because the scene objects are created
 * there.
 */
package com.game.MarbleSaga;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.Game.CCGameScene;
import com.game.MarbleSaga.Game.CCMapPath;
import com.game.MarbleSaga.Game.CCObject;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Game.CCStore;
import com.game.MarbleSaga.menu.CCHelp;
import com.game.MarbleSaga.menu.CCLevel;
import com.game.MarbleSaga.menu.CCLogoScene;
import com.game.MarbleSaga.menu.CCMenu;
import com.game.MarbleSaga.menu.CCStage;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.utils.CCTimer;

public class CCMain implements CCObject {
	public static final int LogoScene = 0;
	public static final int MenuScene = 1;
	public static final int StageScene = 2;
	public static final int LevelScene = 3;
	public static final int GameScene = 4;
	public static final int HelpScene1 = 5;
	public static final int HelpScene2 = 6;
	/**
	 * Static, so the current scene id is shared across all CCMain instances.
	 */
	private static int mGameCtrl = 0;

	private CCLogoScene cCLogoScene;
	private CCMenu cCMenu;
	private CCStage cCStage;
	private CCLevel cCLevel;
	private CCGameScene cCGameScene;
	private CCHelp cCHelp;
	/**
	 * Scene that receives updates and input; it stays null until init selects the logo scene.
	 */
	private CCObject mCurObj = null;
	public static CCStore cCStore;
	public static CCPicture cPicture;

	public CCMain() {
		mGameCtrl = 0;
	}

	public void init() {
		CCStaticVar.creatBuffer();
		CCMapPath.creatBuff();
		cCLogoScene = new CCLogoScene();
		cCGameScene = new CCGameScene();
		cCMenu = new CCMenu();
		cCStage = new CCStage();
		cCLevel = new CCLevel();
		cCStore = new CCStore();
		cCHelp = new CCHelp();
		// Full-screen 480x800 RGB888 picture that drawPicture copies background files into before
		// passing it to the canvas.
		cPicture = new CCPicture(480, 800, CCPicture.Format.RGB888);
		cCStore.checkFileIsExist();
		setGameCtrl(LogoScene);
		CCStaticVar.gBallColorPool[6] = true;
		CCStaticVar.gBallColorPool[7] = true;
		CCStaticVar.gBallColorPool[8] = true;
		CCStaticVar.gRateCancel = false;
		CCStaticVar.mSoundCH = 0;
		CCStaticVar.gRateTime = System.currentTimeMillis();
	}

	public final void setGameCtrl(int style) {
		mGameCtrl = style;
		// A style matching no case still updates mGameCtrl but leaves mCurObj on the previous
		// scene.
		switch (mGameCtrl) {
		case LogoScene:
			cCLogoScene.init();
			mCurObj = cCLogoScene;
			break;
		case MenuScene:
			cCMenu.init();
			mCurObj = cCMenu;
			break;
		case StageScene:
			cCStage.init();
			mCurObj = cCStage;
			break;
		case LevelScene:
			cCLevel.init();
			mCurObj = cCLevel;
			break;
		case GameScene:
			cCGameScene.init();
			mCurObj = cCGameScene;
			break;
		case HelpScene1:
			// Both help ids share the one CCHelp object; only the argument to init, 0 or 1,
			// differs.
			cCHelp.init(0);
			mCurObj = cCHelp;
			break;
		case HelpScene2:
			cCHelp.init(1);
			mCurObj = cCHelp;
			break;
		}
	}

	// Switches to the scene without re-initialising it
	public final void setGameCtrlNoInit(int style) {
		mGameCtrl = style;
		switch (mGameCtrl) {
		case LogoScene:
			mCurObj = cCLogoScene;
			break;
		case MenuScene:
			mCurObj = cCMenu;
			break;
		case StageScene:
			mCurObj = cCStage;
			break;
		case LevelScene:
			mCurObj = cCLevel;
			break;
		case GameScene:
			mCurObj = cCGameScene;
			break;
		case HelpScene1:
			mCurObj = cCHelp;
			break;
		case HelpScene2:
			mCurObj = cCHelp;
			break;
		}
	}

	/**
	 * Loads the file from the bg folder, copies its whole area to the top-left of cPicture, hands
	 * cPicture to Gbd.canvas.updateTexture with index 0, then disposes the temporary picture.
	 */
	public static void drawPicture(String filename) {
		CCPicture cPictureTemp;
		cPictureTemp = new CCPicture(Gbd.files.internal("bg//" + filename));
		cPicture.drawPicture(cPictureTemp, 0, 0, 0, 0, cPictureTemp.getWidth(), cPictureTemp.getHeight());
		Gbd.canvas.updateTexture(0, cPicture, 0, 0);
		cPictureTemp.dispose();
	}

	public int getGameCtrl() {
		return mGameCtrl;
	}

	public void onExit() {
		CCAndroidApplication app = (CCAndroidApplication) Gbd.app;
		if (app != null) {
			app.onExit();
		}
	}

	public void onDrawFrame() {
		
		float deltaTime = CCTimer.getDeltaTime();
		// Caps the step at 0.05 s: after a 0.3 s stall the scene still advances only 0.05 s.
		if (deltaTime > 0.05f)
			deltaTime = 0.05f;
		if (!CCGameRenderer.cAdView.getADViewStatus()) {
			long currentTime = System.currentTimeMillis();
			// When getADViewStatus reports false, the ad is made visible again once more than 2000
			// ms have passed since CCStaticVar.mAdResume, which CCGameRenderer.onResume sets.
			if (currentTime - CCStaticVar.mAdResume > 2000) {
				CCGameRenderer.cAdView.setAdVisible(true);
			}
		}

		if (mCurObj != null) {
			mCurObj.onUpdate(deltaTime);
		}
	}

	public void onUpdate(float deltaTime) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mCurObj != null ? mCurObj.onKeyDown(keyCode, event) : false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mCurObj != null)
			mCurObj.onKeyUp(keyCode, event);
		// Key-up and touch results from the scene are ignored; both of these methods return false.
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (mCurObj != null) {
			mCurObj.onTouchEvent(event);
		}
		return false;
	}

}
