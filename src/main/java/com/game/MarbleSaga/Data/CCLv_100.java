/*
 * Fixed constants with no logic; -1 terminates each list, with one shelter group and two depth
 * groups here.
 */
package com.game.MarbleSaga.Data;

public class CCLv_100 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {305, 450};
	public static final int cFinishPosition[] = {173, 448};

	public static final int cShelterPosition[] = {
		1155, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{1, 250, 3, 1500, 3700, 3, -1},
		{-1}
	};

	/**
	 * One pair, 848 to 1042.
	 */
	public static final int cNoHitPosition[][] = {
		{848, 1042, -1}, 
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
