/*
 * Single-line level with fifteen cShelterPosition values, a three-value cBallDepth row and a
 * four-value cNoHitPosition row, each list ending in -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_012 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 300;
	public static final int[] cShotPoint = { 245, 386 };
	public static final int[] cFinishPosition = { 109, 667 };
	public static final int[] cShelterPosition = { 981, 356, 469, 2, 100, 1088,
			328, 164, 2, 0, 1089, 123, 551, 2, 0, -1 };
	public static final int[][] cBallDepth = { { 1140, 3000, 3, -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { 261, 388, 972, 1072, -1 },
			{ -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
