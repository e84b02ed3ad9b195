/*
 * Adapts the framework's renderer callbacks to the game. Frame, key and touch events go to the
 * single CCMain built in the constructor, and the static ad view is paused, resumed and hidden
 * around lifecycle events. An exception thrown while drawing a frame is printed, written out by
 * saveLog, and then ends the process. moreGames runs on the application handler to remove the ad
 * view and start the MoreGames activity.
 */
package com.game.MarbleSaga;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCAdView;
import com.LandeTo.API.MoreGames;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.google.ads.AdListener;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.utils.CCDebug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {
	/**
	 * Set to true once moreGames has started the MoreGames activity; no code here resets it.
	 */
	public static boolean mClickMoreGames = false;
	public static CCMain cMain;
	public static CCAdView cAdView;
	public static final String AdId = "YOUR_AD_ID";

	public CCGameRenderer() {
		cMain = new CCMain();
	}

	public void onDrawFrame() {
		try {
			cMain.onDrawFrame();
		} catch (Exception e) {
			e.printStackTrace();
			saveLog(e);
			// The process is killed right after the log is written, so no further frames run after
			// a failed one.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	// Writes the exception and its stack trace to /sdcard/temp/error.txt
	protected void saveLog(Exception e) {
		String str = new String();
		File file = null;

		File temp = new File("/sdcard/temp/");
		if (!temp.exists()) {
			temp.mkdirs();
		}

		file = new File("/sdcard/temp/error.txt");
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		OutputStream fos;

		try {

			StackTraceElement[] s = e.getStackTrace();
			// The message line comes first, then one "at" line per stack frame, each ending in a
			// newline.
			str = str + e.toString() + "\n";

			for (StackTraceElement ste : s) {
				str = str + "at " + ste.toString() + "\n";
			}

			fos = new FileOutputStream(file);

			byte bt[];
			// Each char is cast to one byte, so the array is exactly as long as the string.
			bt = new byte[str.length()];
			char[] c = str.toCharArray();

			for (int j = 0; j < str.length(); j++) {
				bt[j] = (byte) c[j];
			}

			fos.write(bt);
			fos.flush();
			fos.close();
			fos = null;
			bt = null;

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return cMain.onKeyDown(keyCode, event);
	}

	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cMain.onKeyUp(keyCode, event);
	}

	public void onDestory() {
	}

	public void onPause() {
		if (cAdView != null) {
			cAdView.onPause();
		}
	}

	public void onResume() {
		cAdView.onResume();
		// Marks the game paused, hides the ad and stamps the time; CCMain.onDrawFrame shows the ad
		// again once more than 2000 ms have passed since this stamp.
		CCStaticVar.gIsPause = true;
		cAdView.setAdVisible(false);
		CCStaticVar.mAdResume = System.currentTimeMillis();
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Raw touch coordinates are converted by Gbd.graphics and written back into the same
		// event, so scenes only see converted positions.
		int x = Gbd.graphics.convertToScreenX(event.getX());
		int y = Gbd.graphics.convertToScreenY(event.getY());
		event.setLocation(x, y);
		return cMain.onTouchEvent(event);
	}

	public void onCreate() {
		cMain.init();
		CCDebug.SetDebugEn(false);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public static void initAdView(Activity app, AdListener listener) {
		cAdView = new CCAdView(app, listener);
	}

	public static void moreGames() {
		Handler handler = Gbd.app.getHandler();
		if (handler != null) {
			// The work is posted to the application's handler, so the ad removal and activity
			// start run there; with no handler the call does nothing.
			handler.post(new Runnable() {
				public void run() {
					cAdView.remove();
					Activity activity = (Activity) Gbd.app;
					activity.startActivity(new Intent(activity, MoreGames.class));
					mClickMoreGames = true;
				}
			});
		}
	}

}
