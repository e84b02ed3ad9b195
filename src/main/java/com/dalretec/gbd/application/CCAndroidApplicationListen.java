/*
 * Builds the GL surface view for an activity and serves as its renderer, wrapping the GL object in
 * engine wrappers that are published through the Gbd statics. Lifecycle calls only set flags. The
 * next onDrawFrame, on the render thread, passes them to the user renderer, advances canvas
 * actions and, while running, clears the screen, draws user content and flushes the canvas.
 * GLSurfaceView calls onSurfaceCreated and then onSurfaceChanged before any frame, so GL setup,
 * projection and the one-time onCreate happen in that order. The logical app size comes from the
 * configuration, while view size and the density ratios are recomputed on surface changes and by
 * setPortrait and setLandscape.
 */
package com.dalretec.gbd.application;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.graphics.font.CCBitmapFont;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.opengl.GL20;
import com.dalretec.gbd.opengl.GLCommon;
import com.dalretec.gbd.opengl.GLU;
import com.dalretec.gbd.opengl.android.AndroidGL10;
import com.dalretec.gbd.opengl.android.AndroidGL11;
import com.dalretec.gbd.opengl.android.AndroidGLU;
import com.dalretec.gbd.surfaceview.CCDefaultGLSurfaceView;
import com.dalretec.gbd.surfaceview.CCEglConfigChooser;
import com.dalretec.gbd.surfaceview.CCResolutionStrategy;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.surfaceview.GLSurfaceViewCupcake;
import com.dalretec.gbd.utils.CCDebug;
import com.dalretec.gbd.utils.CCTimer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** {@link Graphics} implementation and GL renderer behind the GL surface view
 * of a {@link CCAndroidApplication}; forwards lifecycle and frame events to
 * the {@link CCUserRenderer}.
 * 
 */
public class CCAndroidApplicationListen implements Graphics,
		GLSurfaceView.Renderer {

	/**
	 * Engine wrappers around the platform GL, built once by setupGL and copied into Gbd.
	 */
	private GL10 mGl10;
	private GLCommon mGl;
	private GL11 mGl11;
	private GL20 mGl20;
	private AndroidGLU mGlu;



	final View view;
	int viewWidth;
	int viewHeight;

	/**
	 * Logical size from the configuration. Projections use these units whatever the view's pixel
	 * size.
	 */
	int appWidth;
	int appHeight;
	/**
	 * App units per view pixel on each axis, recomputed by updateDensity. Both stay 1 until the
	 * first surface change.
	 */
	private float densityX = 1;
	private float densityY = 1;
	private boolean mIsRunning = false;
	private final CCAndroidApplicationConfiguration config;
	/**
	 * onPause, onResume and onDestory set the flags, and onDrawFrame clears them on
	 * GLSurfaceView's render thread, which is why they are volatile. created guards the one-time
	 * onCreate in onSurfaceChanged.
	 */
	volatile boolean created = false;
	volatile boolean pause = false;
	volatile boolean resume = false;
	volatile boolean destroy = false;
	private CCAndroidApplication mApp;
	private CCUserRenderer mUserRender;
	/**
	 * Default format, kept until logConfig replaces it with the sizes of the chosen EGL config.
	 */
	private BufferFormat bufferFormat = new BufferFormat(5, 6, 5, 0, 16, 0, 0,
			false);
	/**
	 * One-element output buffer that every getAttrib call reuses.
	 */
	int[] value = new int[1];

	/**
	 * Creates the surface view at once, so getView can hand it out before any GL callback. The
	 * view is made focusable, including in touch mode, so it can take input focus.
	 */
	public CCAndroidApplicationListen(CCAndroidApplication activity,
			CCUserRenderer userRender,
			final CCAndroidApplicationConfiguration config,
			CCResolutionStrategy resolutionStrategy) {
		appWidth = config.width;
		appHeight = config.height;
		mUserRender = userRender;
		this.config = config;
		view = createGLSurfaceView(activity, config.useGL20, resolutionStrategy);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		mApp = activity;
	}

	/**
	 * Picks the view class by platform level: the Cupcake view for SDK 7 or lower, the default
	 * view otherwise. Either view gets this object as its renderer. The engine draws through GL10
	 * and GL11 only, so a GL 2.0 request gets the same view.
	 */
	private View createGLSurfaceView(Activity activity, boolean useGL2,
			CCResolutionStrategy resolutionStrategy) {
		GLSurfaceView.EGLConfigChooser configChooser = getEglConfigChooser();
		SurfaceView view;
		// Because of short-circuit evaluation, checkGL20 probes EGL only when useGL2 is true.
		if (!useGL2 || !checkGL20()) {
			// Build.VERSION.SDK is a string, so it is parsed before the comparison.
			if (Integer.parseInt(Build.VERSION.SDK) <= 7) {
				GLSurfaceViewCupcake glView = new GLSurfaceViewCupcake(activity,
						resolutionStrategy);
				if (configChooser != null)
					glView.setEGLConfigChooser(configChooser);
				else
					glView.setEGLConfigChooser(config.r, config.g, config.b,
							config.a, config.depth, config.stencil);
				glView.setRenderer(this);
				view = glView;
			} else {
				CCDefaultGLSurfaceView glView = new CCDefaultGLSurfaceView(
						activity, resolutionStrategy);
				if (configChooser != null)
					glView.setEGLConfigChooser(configChooser);
				else
					glView.setEGLConfigChooser(config.r, config.g, config.b,
							config.a, config.depth, config.stencil);
				glView.setRenderer(this);
				view = glView;
			}
		} else {
			view = (SurfaceView) createGLSurfaceView(activity, false, resolutionStrategy);
		}
		return view;
	}

	/**
	 * Always returns a new chooser carrying the configuration's color, depth, stencil, sample and
	 * GL20 settings.
	 */
	private GLSurfaceView.EGLConfigChooser getEglConfigChooser() {
		return new CCEglConfigChooser(config.r, config.g, config.b, config.a,
				config.depth, config.stencil, config.numSamples, config.useGL20);
	}

	/**
	 * Asks the default EGL display for configs with at least 4 bits per color channel that can
	 * render OpenGL ES 2 (renderable-type bit 4). The display is terminated again before
	 * returning, so only the match count is kept.
	 */
	private boolean checkGL20() {
		final EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		int[] version = new int[2];
		egl.eglInitialize(display, version);

		int EGL_OPENGL_ES2_BIT = 4;
		int[] configAttribs = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE,
				EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };

		EGLConfig[] configs = new EGLConfig[10];
		int[] num_config = new int[1];
		egl.eglChooseConfig(display, configAttribs, configs, 10, num_config);
		egl.eglTerminate(display);
		// True when at least one of the up to 10 requested configs matched.
		return num_config[0] > 0;
	}

	public View getView() {
		return view;
	}

	/**
	 * Called on every onSurfaceCreated but wraps only once. After the first call the guard returns
	 * early, keeping the existing wrappers and Gbd fields.
	 */
	private void setupGL(javax.microedition.khronos.opengles.GL10 gl) {
		if (mGl10 != null || mGl20 != null)
			return;

		mGl10 = new AndroidGL10(gl);
		// mGl keeps this GL10 wrapper even if mGl10 is replaced by the GL11 wrapper below.
		mGl = mGl10;

		if (gl instanceof javax.microedition.khronos.opengles.GL11) {
			String renderer = gl.glGetString(GL10.GL_RENDERER);

			// software renderer and some devices stay on GL10
			if (renderer != null && !renderer.toLowerCase().contains("pixelflinger") && !Build.MODEL.equals("MB200") && !Build.MODEL.equals("MB220") && !Build.MODEL.contains("Behold"))  {
				mGl11 = new AndroidGL11(
						(javax.microedition.khronos.opengles.GL11) gl);
				mGl10 = mGl11;
			}
		}		
		
		mGlu = new AndroidGLU();
		
		Gbd.gl = mGl;
		Gbd.gl10 = mGl10;
		Gbd.gl11 = mGl11;
		Gbd.gl20 = mGl20;
		Gbd.glu = mGlu;

		// Renderer details are logged only on the call that first creates the wrappers.
		CCDebug.DebugD("AndroidView", "OGL renderer: " + gl.glGetString(GL10.GL_RENDERER));
		CCDebug.DebugD("AndroidView", "OGL vendor: " + gl.glGetString(GL10.GL_VENDOR));
		CCDebug.DebugD("AndroidView", "OGL version: " + gl.glGetString(GL10.GL_VERSION));
		CCDebug.DebugD("AndroidView", "OGL extensions: " + gl.glGetString(GL10.GL_EXTENSIONS));
		// A local array, not the value field; only the first slot receives the maximum texture
		// size.
		int[] value = new int[2];
		gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, value, 0);
		CCDebug.DebugD("AndroidView", "OGL max texture size: " + value[0]);
	}

	/**
	 * Reads the chosen config's channel, depth, stencil and sample sizes, logs them, and stores
	 * them as bufferFormat for getBufferFormat. Any attribute the driver cannot report counts as
	 * 0.
	 */
	private void logConfig(EGLConfig config) {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		int r = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
		int g = getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
		int b = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
		int a = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
		int d = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
		int s = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
		// 12513: coverage sample count
		int samples = Math.max(getAttrib(egl, display, config,
				EGL10.EGL_SAMPLES, 0), getAttrib(egl, display, config,
				12513, 0));
		// Coverage is true whenever the coverage count is non-zero. With EGL_SAMPLES 0 and a
		// coverage count of 4, samples above becomes 4 and coverage becomes true.
		boolean coverage = getAttrib(egl, display, config, 12513, 0) != 0;

		CCDebug.DebugD("AndroidView", "framebuffer: (" + r + ", " + g + ", " + b
				+ ", " + a + ")");
		CCDebug.DebugD("AndroidView", "depthbuffer: (" + d + ")");
		CCDebug.DebugD("AndroidView", "stencilbuffer: (" + s + ")");
		CCDebug.DebugD("AndroidView", "samples: (" + samples + ")");
		CCDebug.DebugD("AndroidView", "coverage sampling: (" + coverage + ")");

		bufferFormat = new BufferFormat(r, g, b, a, d, s, samples, coverage);
	}

	/**
	 * Returns defValue when eglGetConfigAttrib reports failure; otherwise returns what it wrote
	 * into the shared value buffer.
	 */
	private int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
			int attrib, int defValue) {
		if (egl.eglGetConfigAttrib(display, config, attrib, value))
			return value[0];
		return defValue;
	}

	/**
	 * Only records the change. The user renderer's onPause runs on the next onDrawFrame, and
	 * clearing mIsRunning skips drawing from then on.
	 */
	public void onPause() {
		mIsRunning = false;
		pause = true;
	}

	/**
	 * Turns drawing back on and queues the user renderer's onResume for the next frame.
	 */
	public void onResume() {
		mIsRunning = true;
		resume = true;
	}

	/**
	 * Stops drawing and queues the user renderer's onDestory for the next frame.
	 */
	public void onDestory() {
		mIsRunning = false;
		destroy = true;
	}

	/**
	 * Example: an app 480 units wide on a 720-pixel view gives densityX 480/720 ≈ 0.667. This is
	 * float division, so a zero view size gives infinity or NaN instead of throwing.
	 */
	private void updateDensity() {
		densityX = (float) appWidth / (float) viewWidth;
		densityY = (float) appHeight / (float) viewHeight;
	}

	/**
	 * Each frame updates the timer, advances canvas actions, delivers pending lifecycle events,
	 * and then draws only while running. Actions keep advancing while paused, because actionUpdate
	 * runs before the mIsRunning check.
	 */
	public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
		long time = System.nanoTime();
		CCTimer.calculateDeltaTime(time);
		Gbd.canvas.actionUpdate(CCTimer.deltaTime);
		if (pause) {
			mUserRender.onPause();
			pause = false;
		}
		if (resume) {
			// Recomputes the delta from the same timestamp before the user renderer's onResume
			// runs.
			CCTimer.calculateDeltaTime(time);
			mUserRender.onResume();
			resume = false;
		}
		if (destroy) {
			mUserRender.onDestory();
			destroy = false;
		}

		if (mIsRunning) {
			// Clearing and resetting the modelview makes each frame start from the projection set
			// by switch2D or the orientation methods. User drawing happens between canvas.begin
			// and canvas.onDraw.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			Gbd.canvas.begin();
			mUserRender.onDrawFrame();
			Gbd.canvas.onDraw();
		}

		// FPS is updated every frame, including frames skipped while paused.
		CCTimer.updateFps(time);

		CCDebug.DebugI("Current Fps:" + CCTimer.fps);

	}

	/**
	 * Sets a top-left-origin projection in app units: x runs from 0 to appWidth, and y runs
	 * downward from 0 to appHeight because bottom is given as appHeight and top as 0. Leaves the
	 * matrix mode on GL_PROJECTION, and onDrawFrame switches back to GL_MODELVIEW.
	 */
	public void switch2D() {

		Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);
		Gbd.gl10.glLoadIdentity();
		Gbd.glu.gluOrtho2D(Gbd.gl10, 0, appWidth, appHeight, 0);

	}

	/**
	 * Runs after onSurfaceCreated and on every resize. Viewport and scissor must cover the whole
	 * surface, because onSurfaceCreated enables the scissor test.
	 */
	public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
		viewWidth = width;
		viewHeight = height;
		gl.glViewport(0, 0, width, height);
		Gbd.gl.glScissor(0, 0, width, height);
		updateDensity();
		switch2D();
		Gbd.canvas.updateViewport();
		// On the first surface change only, canvas actions and the user's onCreate run after the
		// projection is set, and then the timer gets a fresh timestamp.
		if (!created) {
			Gbd.canvas.initAction();
			mUserRender.onCreate();
			created = true;
			CCTimer.calculateDeltaTime(System.nanoTime());
		}

		// The user renderer gets every surface change, including the first, after onCreate.
		mUserRender.onSurfaceChanged(gl, width, height);
	}

	/**
	 * Wraps GL, records the chosen config, and sets fixed 2D state: no depth test or lighting,
	 * alpha blending, and scissor and 2D textures enabled.
	 */
	public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl,
			EGLConfig config) {

		setupGL(gl);
		logConfig(config);

		// On SDK levels below 8, all cached textures are reloaded on every surface creation.
		if (Integer.parseInt(Build.VERSION.SDK) < 8) {
			Gbd.textureCache.reloadAllTextures();
		}
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glCullFace(GL10.GL_BACK);
		gl.glEnable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_SMOOTH);
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Temporary view size taken from the display, overwritten with the real surface size in
		// onSurfaceChanged.
		Display display = mApp.getWindowManager().getDefaultDisplay();
		viewWidth = display.getWidth();
		viewHeight = display.getHeight();
		gl.glViewport(0, 0, viewWidth, viewHeight);
	}
	
	/**
	 * Enables the vertex and texture-coordinate client arrays, so later draw calls must supply
	 * both pointers.
	 */
	public void enable2DGL() {
		Gbd.gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		Gbd.gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		Gbd.gl10.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * True only when setupGL chose the GL11 wrapper: the context supports GL11, the renderer
	 * string is non-null and not pixelflinger, and the device is not one of the listed models.
	 */
	@Override
	public boolean isGL11Available() {
		return mGl11 != null;
	}

	@Override
	public boolean isGL20Available() {
		return mGl20 != null;
	}

	@Override
	public GLCommon getGLCommon() {
		return mGl;
	}

	@Override
	public GL10 getGL10() {
		return mGl10;
	}

	@Override
	public GL11 getGL11() {
		return mGl11;
	}

	@Override
	public GL20 getGL20() {
		return mGl20;
	}

	@Override
	public GLU getGLU() {
		return mGlu;
	}

	@Override
	public int getViewWidth() {
		return viewWidth;
	}

	@Override
	public int getViewHeight() {
		return viewHeight;
	}

	@Override
	public int getAppWidth() {
		return appWidth;
	}

	@Override
	public int getAppHeight() {
		return appHeight;
	}

	@Override
	public float getDeltaTime() {
		return 0;
	}

	@Override
	public int getFramesPerSecond() {
		return 0;
	}

	@Override
	public GraphicsType getType() {
		return null;
	}

	@Override
	public boolean supportsDisplayModeChange() {
		return false;
	}

	@Override
	public DisplayMode[] getDisplayModes() {
		return null;
	}

	@Override
	public DisplayMode getDesktopDisplayMode() {
		return null;
	}

	@Override
	public boolean setDisplayMode(DisplayMode displayMode) {
		return false;
	}

	@Override
	public boolean setDisplayMode(int width, int height, boolean fullscreen) {
		return false;
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setVSync(boolean vsync) {
	}

	/**
	 * Holds the default until onSurfaceCreated runs logConfig.
	 */
	@Override
	public BufferFormat getBufferFormat() {
		return bufferFormat;
	}

	@Override
	public boolean supportsExtension(String extension) {
		return false;
	}

	@Override
	public float getDensityX() {
		return densityX;
	}

	@Override
	public float getDensityY() {
		return densityY;
	}

	/**
	 * Scales by app units per view pixel and truncates toward zero: with densityX 0.667, x 300
	 * gives 200.
	 */
	@Override
	public int convertToScreenX(float x) {
		return (int) (densityX * x);
	}

	@Override
	public int convertToScreenY(float y) {
		return (int) (densityY * y);
	}

	/**
	 * Fits the app size into width by height at the app's aspect ratio, makes that the view size,
	 * and sets a centered projection that is shifted so app (0,0) is the top-left corner, as in
	 * switch2D. Example: an app of 480×800 fitted into 720×1280 gives ratiox 1.5 and ratioy 1.6,
	 * so the size becomes 720×1200 with density 0.667.
	 */
	@Override
	public void setPortrait(int width, int height, CCBitmapFont.HAlignment hAlignment) {
		// keep the app aspect ratio inside the given size
		float ratiox = (float) width / (float) Gbd.graphics.getAppWidth();
		float ratioy = (float) height / (float) Gbd.graphics.getAppHeight();
		// Equal ratios leave the given size unchanged.
		if (ratiox < ratioy) {
			width = (int) (Gbd.graphics.getAppWidth() * ratiox);
			height = (int) (Gbd.graphics.getAppHeight() * ratiox);
		} else if (ratiox > ratioy) {
			width = (int) (Gbd.graphics.getAppWidth() * ratioy);
			height = (int) (Gbd.graphics.getAppHeight() * ratioy);
		}
		viewWidth = width;
		viewHeight = height;
		updateDensity();

		Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);
		Gbd.gl10.glLoadIdentity();
		// Unary minus binds before the shift, so for appWidth 480 the x range is -240 to 240. For
		// height 800, the translate by (-240, -400) then puts app (0,0) at the top-left.
		Gbd.glu.gluOrtho2D(Gbd.gl10, -appWidth >> 1, appWidth >> 1,
				appHeight >> 1, -appHeight >> 1);
		Gbd.gl10.glTranslatef(-appWidth >> 1, -appHeight >> 1, 0);

		DisplayMetrics dm=new DisplayMetrics();
		Activity app=(Activity) Gbd.app;
		app.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The offset is measured from the bottom of the display, because GL viewport y counts
		// upward. With a display height of 1280 and a view height of 1200, CENTER gives half the
		// gap, 40, and LEFT gives the whole gap, 80, placing the view at the top. Any other
		// alignment keeps 0, placing it at the bottom.
		int yoffset = 0;
		if(hAlignment == CCBitmapFont.HAlignment.CENTER){
			yoffset = (dm.heightPixels - height) >> 1;
		}else if(hAlignment == CCBitmapFont.HAlignment.LEFT){
			yoffset = (dm.heightPixels - height);
		}
		Gbd.gl10.glViewport(0, yoffset, width, height);
	}

	/**
	 * Uses the same fitting, density and projection as setPortrait. Only the viewport offset
	 * differs: it moves along x and uses the display width.
	 */
	@Override
	public void setLandscape(int width, int height, CCBitmapFont.HAlignment hAlignment) {
		// keep the app aspect ratio inside the given size
		float ratiox = (float) width / (float) Gbd.graphics.getAppWidth();
		float ratioy = (float) height / (float) Gbd.graphics.getAppHeight();
		if (ratiox < ratioy) {
			width = (int) (Gbd.graphics.getAppWidth() * ratiox);
			height = (int) (Gbd.graphics.getAppHeight() * ratiox);
		} else if (ratiox > ratioy) {
			width = (int) (Gbd.graphics.getAppWidth() * ratioy);
			height = (int) (Gbd.graphics.getAppHeight() * ratioy);
		}
		viewWidth = width;
		viewHeight = height;
		updateDensity();
		
		Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);
		Gbd.gl10.glLoadIdentity();
		Gbd.glu.gluOrtho2D(Gbd.gl10, -appWidth >> 1, appWidth >> 1,
				appHeight >> 1, -appHeight >> 1);
		Gbd.gl10.glTranslatef(-appWidth >> 1, -appHeight >> 1, 0);

		DisplayMetrics dm=new DisplayMetrics();
		Activity app=(Activity) Gbd.app;
		app.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// CENTER splits the horizontal gap, LEFT offsets by the whole gap so the view sits against
		// the right edge, and any other alignment keeps it at x 0.
		int xoffset = 0;
		if(hAlignment == CCBitmapFont.HAlignment.CENTER){
			xoffset = (dm.widthPixels - width) >> 1;
		}else if(hAlignment == CCBitmapFont.HAlignment.LEFT){
			xoffset = (dm.widthPixels - width);
		}
		Gbd.gl10.glViewport(xoffset,0, width, height);

	}

}
