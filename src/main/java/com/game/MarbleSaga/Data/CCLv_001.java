/*
 * Static data for a single-line level: one shot point, one finish pair, and shelter, depth and
 * no-hit lists holding only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_001 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 120;
	public static final int[] cShotPoint = { 224, 335 };
	public static final int[] cFinishPosition = { 206, 593 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
