/*
 * Constant tables only; lists close with -1, and this file has three shelter groups, two depth
 * groups and two no-hit pairs.
 */
package com.game.MarbleSaga.Data;

public class CCLv_103 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {254, 437};
	public static final int cFinishPosition[] = {185, 267};

	/**
	 * Only the first group has nonzero second and fifth values.
	 */
	public static final int cShelterPosition[] = {
		985, 90, 356, 2, 270,
		1159, 0, 800, 2, 0,
		1160, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{972, 2624, 3, 3360, 4320, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{249, 374, 3206, 3325, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
