/*
 * The game's side of the renderer. CCAndroidApplicationListen calls it on the render thread:
 * onCreate once on the first surface change, onSurfaceChanged on every one, onDrawFrame between
 * the canvas begin and draw while running, and the lifecycle calls on the frame after the
 * activity's pause, resume or destroy.
 */
package com.dalretec.gbd.surfaceview;

import javax.microedition.khronos.opengles.GL10;

/** Renderer that a game hands to CCAndroidApplication.initialize. */
public interface CCUserRenderer {
	public void onCreate();
	public void onSurfaceChanged(GL10 gl, int width, int height);
	public void onDrawFrame();
	public void onPause();
	public void onResume();
	public void onDestory();
}
