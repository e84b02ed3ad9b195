/*
 * Two-line level whose cFinishPosition repeats the same pair, 157 and 439, for both lines; it has
 * one three-value cBallDepth row.
 */
package com.game.MarbleSaga.Data;

public class CCLv_017 {
	public static final int cLineNum = 2;
	public static final int cLevelLength = 300;
	public static final int[] cShotPoint = { 305, 441 };
	public static final int[] cFinishPosition = { 157, 439, 157, 439 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { 640, 3000, 3, -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
