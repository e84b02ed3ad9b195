/*
 * Constant data only; -1 ends each list, and this file has one shelter group, one depth group and
 * one no-hit pair.
 */
package com.game.MarbleSaga.Data;

public class CCLv_090 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {239, 433};
	public static final int cFinishPosition[] = {245, 273};

	public static final int cShelterPosition[] = {
		1143, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{2000, 3445, 3, -1},
		{-1}
	};

	/**
	 * One pair, 1200 to 1316.
	 */
	public static final int cNoHitPosition[][] = {
		{1200, 1316, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
