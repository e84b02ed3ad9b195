/*
 * Constant tables only; each -1 closes a list, and cShelterPosition here carries three five-value
 * groups.
 */
package com.game.MarbleSaga.Data;

public class CCLv_085 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {282, 443};
	public static final int cFinishPosition[] = {391, 688};

	public static final int cShelterPosition[] = {
		1132, 0, 800, 2, 0,
		1133, 0, 800, 2, 0,
		1134, 0, 800, 2, 0,
		-1
	};

	/**
	 * Two three-value groups come before the -1: {1, 800, 3} and {3000, 3355, 3}.
	 */
	public static final int[][] cBallDepth = {
		{1, 800, 3, 3000, 3355, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{1020, 1149, 1884, 2005, 2296, 2428, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
