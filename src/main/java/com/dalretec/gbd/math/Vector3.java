/*
 * A point or direction in 3D.
 */
package com.dalretec.gbd.math;

public class Vector3 {
	public float x;
	public float y;
	public float z;

	/**
	 * Leaves the vector at (0, 0, 0).
	 */
	public Vector3() {
	}

	/**
	 * Copies the three components, so later changes to vector do not reach this one.
	 */
	public Vector3(Vector3 vector) {
		set(vector);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(Vector3 vector) {
		set(vector.x, vector.y, vector.z);
	}
}
