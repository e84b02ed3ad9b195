/*
 * The GL surface view for platform levels up to 7, whose GLSurfaceView cannot be relied on. It
 * runs its own render thread: while the surface exists with a known size and the view is not
 * paused, the thread holds an EGL context and a window surface and calls the renderer:
 * onSurfaceCreated when the context is new, onSurfaceChanged when the size changed, then
 * onDrawFrame and a buffer swap for every frame. Pausing or losing the surface gives the whole
 * EGL context back, so on resume the renderer sees onSurfaceCreated again, as on those
 * platforms. The measured size comes from the resolution strategy, as in CCDefaultGLSurfaceView.
 */
package com.dalretec.gbd.surfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/** GL surface view with its own render thread, for old platforms.
 * 
 */
public class GLSurfaceViewCupcake extends SurfaceView implements SurfaceHolder.Callback {
	final CCResolutionStrategy resolutionStrategy;
	private GLSurfaceView.EGLConfigChooser mConfigChooser;
	private GLThread mGLThread;

	public GLSurfaceViewCupcake(Context context, CCResolutionStrategy resolutionStrategy) {
		super(context);
		this.resolutionStrategy = resolutionStrategy;
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CCResolutionStrategy.MeasuredDimension measures = resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measures.width, measures.height);
	}

	/** Must come before setRenderer. */
	public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
		mConfigChooser = configChooser;
	}

	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
		setEGLConfigChooser(new CCEglConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize, 0, false));
	}

	/** Starts the render thread; it waits for the surface. */
	public void setRenderer(GLSurfaceView.Renderer renderer) {
		if (mConfigChooser == null)
			mConfigChooser = new CCEglConfigChooser(5, 6, 5, 0, 16, 0, 0, false);
		mGLThread = new GLThread(renderer);
		mGLThread.start();
	}

	public void onPause() {
		mGLThread.setState(true, mGLThread.mHasSurface);
	}

	public void onResume() {
		mGLThread.setState(false, mGLThread.mHasSurface);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mGLThread.setState(mGLThread.mPaused, true);
	}

	/** Returns once the render thread has let the surface go. */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mGLThread.setState(mGLThread.mPaused, false);
		mGLThread.waitForRelease();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		mGLThread.onWindowResize(w, h);
	}

	@Override
	protected void onDetachedFromWindow() {
		mGLThread.requestExitAndWait();
		super.onDetachedFromWindow();
	}

	class GLThread extends Thread {
		private final GLSurfaceView.Renderer mRenderer;
		// guarded by this thread object
		volatile boolean mPaused;
		volatile boolean mHasSurface;
		private boolean mDone;
		private boolean mSizeChanged = true;
		private int mWidth;
		private int mHeight;

		// used on this thread only
		private EGL10 mEgl;
		private EGLDisplay mEglDisplay;
		private EGLConfig mEglConfig;
		private volatile EGLContext mEglContext;
		private EGLSurface mEglSurface;
		private GL10 mGl;

		GLThread(GLSurfaceView.Renderer renderer) {
			mRenderer = renderer;
			setName("GLThread");
		}

		@Override
		public void run() {
			try {
				while (true) {
					int w, h;
					boolean changed;
					synchronized (this) {
						while (!mDone && (mPaused || !mHasSurface || mWidth == 0 || mHeight == 0)) {
							if (mEglContext != null) {
								finishEgl();
								notifyAll();
							}
							wait();
						}
						if (mDone)
							break;
						w = mWidth;
						h = mHeight;
						changed = mSizeChanged;
						mSizeChanged = false;
					}
					if (mEglContext == null) {
						startEgl();
						mRenderer.onSurfaceCreated(mGl, mEglConfig);
						changed = true;
					} else if (changed) {
						createSurface();
					}
					if (changed)
						mRenderer.onSurfaceChanged(mGl, w, h);
					mRenderer.onDrawFrame(mGl);
					mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
				}
			} catch (InterruptedException e) {
				// ends the thread
			} finally {
				synchronized (this) {
					if (mEglContext != null)
						finishEgl();
					notifyAll();
				}
			}
		}

		private void startEgl() {
			mEgl = (EGL10) EGLContext.getEGL();
			mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			mEgl.eglInitialize(mEglDisplay, new int[2]);
			mEglConfig = mConfigChooser.chooseConfig(mEgl, mEglDisplay);
			mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, null);
			createSurface();
		}

		private void createSurface() {
			if (mEglSurface != null) {
				mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
			}
			mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, getHolder(), null);
			mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
			mGl = (GL10) mEglContext.getGL();
		}

		private void finishEgl() {
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
			mEgl.eglDestroyContext(mEglDisplay, mEglContext);
			mEgl.eglTerminate(mEglDisplay);
			mEglSurface = null;
			mEglContext = null;
		}

		synchronized void setState(boolean paused, boolean hasSurface) {
			mPaused = paused;
			mHasSurface = hasSurface;
			notifyAll();
		}

		synchronized void onWindowResize(int w, int h) {
			mWidth = w;
			mHeight = h;
			mSizeChanged = true;
			notifyAll();
		}

		synchronized void waitForRelease() {
			while (mEglContext != null && isAlive()) {
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		void requestExitAndWait() {
			synchronized (this) {
				mDone = true;
				notifyAll();
			}
			try {
				join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
