/*
 * Random numbers and float trigonometry for the engine and the game.
 */
package com.dalretec.gbd.math;

import java.util.Random;

public class MathUtils {
	private static final Random mRandom = new Random();

	/** @return a random number from 0 to range, both included */
	public static int random(int range) {
		return mRandom.nextInt(range + 1);
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}
}
