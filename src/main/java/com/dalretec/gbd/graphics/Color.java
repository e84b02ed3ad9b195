// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics;

public class Color {
	public Color(float r, float g, float b, float a) {
	}

	public void set(float r, float g, float b, float a) {
	}
}
