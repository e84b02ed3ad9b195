/*
 * Constant tables only; -1 ends each list, and two five-value shelter groups appear here.
 */
package com.game.MarbleSaga.Data;

public class CCLv_106 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {243, 290};
	public static final int cFinishPosition[] = {118, 398};

	public static final int cShelterPosition[] = {
		1161, 0, 800, 2, 0,
		1162, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{ 1, 1000, 3, -1 },
		{-1}
	};

	/**
	 * Two ascending pairs in the first row, 2376 to 2604 and 2670 to 2896, come before the -1.
	 */
	public static final int cNoHitPosition[][] = {
		{ 2376, 2604, 2670, 2896, -1 },
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
