/*
 * Single-line level that fills the optional tables: ten cShelterPosition values, a three-value
 * first cBallDepth row and a four-value first cNoHitPosition row, each closed by -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_004 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 180;
	public static final int[] cShotPoint = { 242, 405 };
	public static final int[] cFinishPosition = { 134, 596 };
	public static final int[] cShelterPosition = { 1084, 370, 241, 2, 0,
			1085, 132, 237, 2, 0, -1 };
	public static final int[][] cBallDepth = { { 772, 1176, 3, -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { 2218, 2308, 2672, 2756,
			-1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
