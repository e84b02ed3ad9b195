/*
 * Constant tables only; every list except cCoinPosition is closed by -1, here after a single group
 * each.
 */
package com.game.MarbleSaga.Data;

public class CCLv_092 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {240, 550};
	public static final int cFinishPosition[] = {116, 303};

	public static final int cShelterPosition[] = {
		1146, 0, 800, 2, 0,
		-1
	};

	/**
	 * Runs from 3800 to 4060, with a third value of 3.
	 */
	public static final int[][] cBallDepth = {
		{3800, 4060, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{2792, 2904, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
