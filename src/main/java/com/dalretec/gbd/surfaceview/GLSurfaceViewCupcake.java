// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.surfaceview;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

public class GLSurfaceViewCupcake extends SurfaceView {
	public GLSurfaceViewCupcake(Activity activity, CCResolutionStrategy resolutionStrategy) {
		super(activity);
	}

	public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
	}

	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
			int stencilSize) {
	}

	public void setRenderer(GLSurfaceView.Renderer renderer) {
	}
}
