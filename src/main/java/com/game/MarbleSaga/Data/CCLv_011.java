/*
 * Single-line level with a shorter cLevelLength of 140 than its neighbours, and optional lists
 * holding only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_011{
	public static final int cLineNum = 1;
	public static final int cLevelLength = 140;
	public static final int[] cShotPoint = { 219, 423 };
	public static final int[] cFinishPosition = { 200, 598 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
