/*
 * Single-line level with one five-value cShelterPosition group before its -1; depth and no-hit
 * tables hold only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_008 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 260;
	public static final int[] cShotPoint = { 230, 434 };
	public static final int[] cFinishPosition = { 368, 381 };
	public static final int[] cShelterPosition = { 981, 367, 491, 2, 270, -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
