/*
 * Single-line level with ten cShelterPosition values and a six-value first cBallDepth row, two
 * groups of three before -1; cNoHitPosition holds only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_015 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 300;
	public static final int[] cShotPoint = { 257, 526 };
	public static final int[] cFinishPosition = { 363, 190 };
	public static final int[] cShelterPosition = { 981, 231, 188, 4, 0, 1085,
			137, 189, 2, 0, -1 };
	public static final int[][] cBallDepth = { { 1, 200, 3, 1672, 1890, 5, -1 },
			{ -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
