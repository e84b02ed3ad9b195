/*
 * Static final data with no logic; lists end with -1, holding two shelter groups, one depth group
 * and two no-hit pairs here.
 */
package com.game.MarbleSaga.Data;

public class CCLv_108 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {274, 440};
	public static final int cFinishPosition[] = {278, 613};

	public static final int cShelterPosition[] = {
		1163, 0, 800, 2, 0,
		1164, 0, 800, 2, 0,
		-1
	};

	/**
	 * The depth group runs from 3100 to 4220.
	 */
	public static final int[][] cBallDepth = {
		{3100, 4220, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{2224, 2344, 2648, 2765, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
