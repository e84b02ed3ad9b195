/*
 * Two-line level data: cFinishPosition holds four values, two for each of its cLineNum lines, and
 * the optional lists hold only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_003 {
	public static final int cLineNum = 2;
	public static final int cLevelLength = 300;
	public static final int[] cShotPoint = { 241, 427 };
	public static final int[] cFinishPosition = { 286, 637, 193, 227 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
