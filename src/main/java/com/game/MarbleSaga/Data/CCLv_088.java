/*
 * Static final data only; lists end with -1, and the cLineNum of 1 goes with a single two-value
 * cFinishPosition.
 */
package com.game.MarbleSaga.Data;

public class CCLv_088 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {161, 397};
	public static final int cFinishPosition[] = {118, 561};

	public static final int cShelterPosition[] = {
		1141, 0, 800, 2, 0,
		1142, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{700, 3900, 3, -1},
		{-1}
	};

	/**
	 * The first pair starts at 1, and the second runs from 457 to 568.
	 */
	public static final int cNoHitPosition[][] = {
		{1, 270, 457, 568, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
