/*
 * Static final values with no behaviour; -1 closes each list, and cCoinPosition is the one array
 * without a terminator.
 */
package com.game.MarbleSaga.Data;

public class CCLv_097 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {246, 538};
	public static final int cFinishPosition[] = {148, 422};

	public static final int cShelterPosition[] = {
		1150, 0, 800, 2, 0,
		1151, 0, 800, 2, 0,
		-1
	};

	/**
	 * Two three-value groups share one row before its -1.
	 */
	public static final int[][] cBallDepth = {
		{1, 1112, 3, 1900, 3296, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{1640, 1752, 3920, 4182, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
