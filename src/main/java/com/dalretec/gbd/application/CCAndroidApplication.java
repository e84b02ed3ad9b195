// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.dalretec.gbd.surfaceview.CCUserRenderer;

import java.util.prefs.Preferences;

public class CCAndroidApplication extends Activity implements CCApplication {
	public CCAndroidApplication() {
	}

	public void initialize(CCAndroidApplication app, CCUserRenderer renderer, int width, int height,
			int maxTextInManager, int maxSpriteInManager) {
	}

	public RelativeLayout getLayout() {
		return null;
	}

	@Override
	public long getJavaHeap() {
		return 0;
	}

	@Override
	public long getNativeHeap() {
		return 0;
	}

	@Override
	public Preferences getPreferences(String name) {
		return null;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public void onExit() {
	}

	@Override
	public void postRunnable(Runnable runnable) {
	}

	@Override
	public Handler getHandler() {
		return null;
	}
}
