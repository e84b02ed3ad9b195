// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.math;

public class Matrix4 {
	public void setToOrtho2D(float x, float y, float width, float height, float near, float far) {
	}
}
