/*
 * A 2D camera looking down the z axis with y up: update() makes combined show a viewport-sized
 * area (scaled by zoom) centred on position. CCCanvas keeps one per canvas layer.
 */
package com.dalretec.gbd.camera;

import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	/** projection and view in one, for CCSpriteBatch.setProjectionMatrix */
	public final Matrix4 combined = new Matrix4();
	public float zoom = 1;
	private float mViewportWidth;
	private float mViewportHeight;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		mViewportWidth = viewportWidth;
		mViewportHeight = viewportHeight;
	}

	public void update() {
		float halfWidth = zoom * mViewportWidth / 2;
		float halfHeight = zoom * mViewportHeight / 2;
		// near 0 and far 100 as CCCanvas.resetViewPort sets the batch projection
		combined.setToOrtho(position.x - halfWidth, position.x + halfWidth, position.y - halfHeight, position.y + halfHeight, 0, 100);
	}

	public void updateViewport(int width, int height) {
		mViewportWidth = width;
		mViewportHeight = height;
	}
}
