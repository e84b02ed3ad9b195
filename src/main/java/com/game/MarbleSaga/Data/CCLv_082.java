/*
 * Fixed constant tables with no logic; every list except cCoinPosition ends in a -1 sentinel after
 * its entries.
 */
package com.game.MarbleSaga.Data;

public class CCLv_082  {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {244, 464};
	public static final int cFinishPosition[] = {232, 287};

	/**
	 * Entries come in groups of five values, two groups here.
	 */
	public static final int cShelterPosition[] = {
		1128, 0, 800, 2, 0,
		1129, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{2264, 3056, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{3836, 3960, 4370, 4488, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
