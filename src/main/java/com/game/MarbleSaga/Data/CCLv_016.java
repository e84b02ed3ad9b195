/*
 * Single-line level whose two cShelterPosition groups differ only in their third value, 199 and
 * 672; it has four no-hit values and an empty cBallDepth.
 */
package com.game.MarbleSaga.Data;

public class CCLv_016 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 300;
	public static final int[] cShotPoint = { 213, 441 };
	public static final int[] cFinishPosition = { 366, 440 };
	public static final int[] cShelterPosition = { 1090, 223, 199, 2, 0, 1090,
			223, 672, 2, 0, -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { 588, 756, 1928, 2098, -1 },
			{ -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
