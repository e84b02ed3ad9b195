/*
 * Single-line level data with a cLevelLength of 240, its own shot and finish points, and empty
 * optional lists.
 */
package com.game.MarbleSaga.Data;

public class CCLv_007 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 240;
	public static final int[] cShotPoint = { 241, 500 };
	public static final int[] cFinishPosition = { 196, 278 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
