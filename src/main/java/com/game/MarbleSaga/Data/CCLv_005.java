/*
 * Single-line level with ten cShelterPosition values, a three-value cBallDepth row and a
 * four-value cNoHitPosition row; only the first row of each table is filled.
 */
package com.game.MarbleSaga.Data;

public class CCLv_005 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 200;
	public static final int[] cShotPoint = { 260, 518 };
	public static final int[] cFinishPosition = { 179, 274 };
	public static final int[] cShelterPosition = { 1086, 416, 554, 2, 0,
			1087, 189, 130, 2, 0, -1 };
	public static final int[][] cBallDepth = { { 700, 3000, 3, -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { 1, 126, 496, 637, -1 },
			{ -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
