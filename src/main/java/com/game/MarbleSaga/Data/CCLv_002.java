/*
 * Single-line level data with a larger cLevelLength than the first level, new shot and finish
 * values, and every optional list holding only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_002 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 160;
	public static final int[] cShotPoint = { 225, 507 };
	public static final int[] cFinishPosition = { 265, 351 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
