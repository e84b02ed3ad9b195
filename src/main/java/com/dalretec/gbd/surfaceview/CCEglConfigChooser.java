/*
 * Chooses the EGL config of the GL surface views. It asks EGL for every config with at least 4
 * bits per color channel that renders the wanted GLES version, then takes the first one with
 * exactly the wanted color sizes and at least the wanted depth, stencil and samples. When none
 * fits, the first config EGL offers is used.
 */
package com.dalretec.gbd.surfaceview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** EGL config chooser built from the application configuration.
 * 
 */
public class CCEglConfigChooser implements GLSurfaceView.EGLConfigChooser {
	// renderable-type bits
	private static final int EGL_OPENGL_ES_BIT = 1;
	private static final int EGL_OPENGL_ES2_BIT = 4;

	private final int mRedSize, mGreenSize, mBlueSize, mAlphaSize;
	private final int mDepthSize, mStencilSize;
	private final int mNumSamples;
	private final int[] mConfigAttribs;
	private final int[] mValue = new int[1];

	public CCEglConfigChooser(int r, int g, int b, int a, int depth, int stencil, int numSamples, boolean useGL20) {
		mRedSize = r;
		mGreenSize = g;
		mBlueSize = b;
		mAlphaSize = a;
		mDepthSize = depth;
		mStencilSize = stencil;
		mNumSamples = numSamples;
		mConfigAttribs = new int[] { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE,
				useGL20 ? EGL_OPENGL_ES2_BIT : EGL_OPENGL_ES_BIT, EGL10.EGL_NONE };
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// first the count, then the configs
		int[] num = new int[1];
		egl.eglChooseConfig(display, mConfigAttribs, null, 0, num);
		if (num[0] <= 0) {
			throw new IllegalArgumentException("no EGL config matches");
		}
		EGLConfig[] configs = new EGLConfig[num[0]];
		egl.eglChooseConfig(display, mConfigAttribs, configs, configs.length, num);

		for (EGLConfig config : configs) {
			if (config == null)
				continue;
			if (getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE) < mDepthSize
					|| getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE) < mStencilSize
					|| getAttrib(egl, display, config, EGL10.EGL_SAMPLES) < mNumSamples)
				continue;
			if (getAttrib(egl, display, config, EGL10.EGL_RED_SIZE) == mRedSize
					&& getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE) == mGreenSize
					&& getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE) == mBlueSize
					&& getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) == mAlphaSize)
				return config;
		}
		return configs[0];
	}

	/** The attribute's value, 0 when EGL cannot report it. */
	private int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attrib) {
		if (egl.eglGetConfigAttrib(display, config, attrib, mValue))
			return mValue[0];
		return 0;
	}
}
