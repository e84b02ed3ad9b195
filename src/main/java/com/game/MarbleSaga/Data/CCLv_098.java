/*
 * Constant tables for a cLineNum of 2: cFinishPosition holds two value pairs, and cBallDepth and
 * cNoHitPosition each fill both rows.
 */
package com.game.MarbleSaga.Data;

public class CCLv_098 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 2;
	public static final int cShotPoint[] = {252, 435};
	public static final int cFinishPosition[] = {87, 438, 87, 438};

	public static final int cShelterPosition[] = {
		1152, 0, 800, 2, 0,
		1153, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{100, 1030, 3, -1},
		{100, 1030, 3, -1},
	};

	/**
	 * The two rows differ slightly from each other, unlike the two identical depth rows above.
	 */
	public static final int cNoHitPosition[][] = {
		{1795, 1908, -1},
		{1764, 1881, -1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
