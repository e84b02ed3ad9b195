/*
 * Constant tables only; lists end with -1, with two five-value shelter groups here.
 */
package com.game.MarbleSaga.Data;

public class CCLv_096 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {210, 457};
	public static final int cFinishPosition[] = {96, 422};

	public static final int cShelterPosition[] = {
		1148, 0, 800, 2, 0,
		1149, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{1, 2000, 3, -1},
		{-1}
	};

	/**
	 * Two ascending pairs, 3576 to 3764 and 4056 to 4175, each with its first value below its
	 * second.
	 */
	public static final int cNoHitPosition[][] = {
		{3576, 3764, 4056, 4175, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
