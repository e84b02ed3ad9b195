// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.surfaceview;

import javax.microedition.khronos.opengles.GL10;

public interface CCUserRenderer {
	void onCreate();
	void onDrawFrame();
	void onPause();
	void onResume();
	void onDestory();
	void onSurfaceChanged(GL10 gl, int width, int height);
}
