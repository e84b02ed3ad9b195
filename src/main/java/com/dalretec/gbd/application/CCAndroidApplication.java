/*
 * The activity a game extends. initialize builds the GL view with its renderer, the
 * CCAndroidApplicationListen, fills the screen with it inside a RelativeLayout (where the banner
 * is added later) and registers the engine services in Gbd; the game then sets up audio, canvas
 * depth, particles and fonts itself. The activity's pause, resume and destroy go to the listener,
 * which hands them to the game's renderer on the next frame, to the GL view and to the audio.
 */
package com.dalretec.gbd.application;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.audio.CCAndroidAudio;
import com.dalretec.gbd.files.android.CCAndroidFiles;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.particle.CCParticleSystem;
import com.dalretec.gbd.surfaceview.CCFixedResolutionStrategy;
import com.dalretec.gbd.surfaceview.CCUserRenderer;

import java.util.prefs.Preferences;

/** Android activity of an engine application.
 * 
 */
public class CCAndroidApplication extends Activity implements CCApplication {
	private CCAndroidApplicationListen mGraphics;
	private RelativeLayout mLayout;
	private Handler mHandler;

	/**
	 * Call from onCreate. width and height are the logical app size; the text and sprite counts
	 * size the canvas managers. The view fills the display.
	 */
	public void initialize(CCAndroidApplication app, CCUserRenderer renderer, int width, int height,
			int maxTextInManager, int maxSpriteInManager) {
		CCAndroidApplicationConfiguration config = new CCAndroidApplicationConfiguration();
		config.width = width;
		config.height = height;
		DisplayMetrics dm = new DisplayMetrics();
		app.getWindowManager().getDefaultDisplay().getMetrics(dm);

		mHandler = new Handler();
		mGraphics = new CCAndroidApplicationListen(app, renderer, config,
				new CCFixedResolutionStrategy(dm.widthPixels, dm.heightPixels));

		Gbd.app = app;
		Gbd.graphics = mGraphics;
		Gbd.files = new CCAndroidFiles(app.getAssets());
		Gbd.audio = new CCAndroidAudio();
		Gbd.textureCache = new CCTextureCache();
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.particle = new CCParticleSystem();
		Gbd.canvas = new CCCanvas();
		Gbd.canvas.initCanvas(maxTextInManager, maxSpriteInManager);

		mLayout = new RelativeLayout(app);
		mLayout.addView(mGraphics.getView(), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		app.setContentView(mLayout);
	}

	/** The layout holding the GL view. */
	public RelativeLayout getLayout() {
		return mLayout;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGraphics.onPause();
		((GLSurfaceView) mGraphics.getView()).onPause();
		Gbd.audio.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGraphics.onResume();
		((GLSurfaceView) mGraphics.getView()).onResume();
		Gbd.audio.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGraphics.onDestory();
		Gbd.audio.dispose();
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	@Override
	public Preferences getPreferences(String name) {
		return Preferences.userRoot().node(name);
	}

	@Override
	public int getVersion() {
		return Integer.parseInt(Build.VERSION.SDK);
	}

	/** Finishes the activity on the UI thread. */
	@Override
	public void onExit() {
		mHandler.post(new Runnable() {
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void postRunnable(Runnable runnable) {
		mHandler.post(runnable);
	}

	/** Handler of the UI thread. */
	@Override
	public Handler getHandler() {
		return mHandler;
	}
}
