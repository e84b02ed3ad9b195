// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.camera;

import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.math.Vector3;

public class OrthographicCamera {
	public Vector3 position;
	public Matrix4 combined;
	public float zoom;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
	}

	public void update() {
	}

	public void updateViewport(int width, int height) {
	}
}
