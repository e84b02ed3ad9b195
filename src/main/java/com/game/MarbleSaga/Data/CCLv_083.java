/*
 * Constant data only; the arrays hold groups terminated by -1, except cCoinPosition, which holds
 * one two-value row.
 */
package com.game.MarbleSaga.Data;

public class CCLv_083 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {245, 443};
	public static final int cFinishPosition[] = {353, 258};

	public static final int cShelterPosition[] = {
		1144, 0, 800, 2, 0,
		1145, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{1, 1308, 3, -1},
		{-1}
	};

	/**
	 * Four values come before the -1, and the counts in these no-hit rows are always even.
	 */
	public static final int cNoHitPosition[][] = {
		{1452, 1575, 2520, 2641, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
