/*
 * Fixed constants with no methods; lists close with -1, and cCoinPosition holds a single {0, 0}
 * row.
 */
package com.game.MarbleSaga.Data;

public class CCLv_086 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {205, 430};
	public static final int cFinishPosition[] = {179, 693};

	public static final int cShelterPosition[] = {
		1135, 0, 800, 2, 0,
		1136, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{800, 4000, 3, -1},
		{-1}
	};

	/**
	 * Two pairs here, 195 to 310 and 461 to 572, each with its first value below its second.
	 */
	public static final int cNoHitPosition[][] = {
		{195, 310, 461, 572, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
