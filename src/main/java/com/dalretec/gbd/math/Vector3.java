// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.math;

public class Vector3 {
	public Vector3() {
	}

	public Vector3(Vector3 vector) {
	}

	public void set(float x, float y, float z) {
	}

	public void set(Vector3 vector) {
	}
}
