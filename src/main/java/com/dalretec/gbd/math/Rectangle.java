// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.math;

public class Rectangle {
	public float x;
	public float y;
	public float width;
	public float height;

	public Rectangle() {
	}
}
