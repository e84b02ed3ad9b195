// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.math;

public class MathUtils {
	public static int random(int range) {
		return 0;
	}

	public static float sin(float radians) {
		return 0;
	}

	public static float cos(float radians) {
		return 0;
	}
}
