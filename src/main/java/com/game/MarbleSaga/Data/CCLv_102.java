/*
 * Static final data only; each list ends with -1, and three shelter groups sit beside three no-hit
 * pairs.
 */
package com.game.MarbleSaga.Data;

public class CCLv_102 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {248, 435};
	public static final int cFinishPosition[] = {125, 634};

	public static final int cShelterPosition[] = {
		1156, 0, 800, 2, 0,
		1157, 0, 800, 2, 0,
		1158, 0, 800, 2, 0,
		-1
	};

	/**
	 * A single depth group comes before the -1 in the first row, and the second row is empty.
	 */
	public static final int[][] cBallDepth = {
		{1520, 2864, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{790, 908, 1087, 1228, 2931, 3048, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
