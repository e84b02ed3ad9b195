// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.surfaceview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class CCEglConfigChooser implements GLSurfaceView.EGLConfigChooser {
	public CCEglConfigChooser(int r, int g, int b, int a, int depth, int stencil, int numSamples, boolean useGL20) {
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		return null;
	}
}
