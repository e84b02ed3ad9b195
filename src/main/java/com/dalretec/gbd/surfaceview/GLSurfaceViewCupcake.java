/*
 * The GL surface view the listener picks on platform levels up to 7: the platform's GLSurfaceView,
 * sized by the resolution strategy as CCDefaultGLSurfaceView is.
 */
package com.dalretec.gbd.surfaceview;

import android.content.Context;

public class GLSurfaceViewCupcake extends CCDefaultGLSurfaceView {

	public GLSurfaceViewCupcake(Context context, CCResolutionStrategy resolutionStrategy) {
		super(context, resolutionStrategy);
	}
}
