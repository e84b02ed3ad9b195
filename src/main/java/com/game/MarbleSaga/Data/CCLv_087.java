/*
 * Constant tables and no code; each -1 ends a list, and shelter entries take five values each,
 * with four groups here.
 */
package com.game.MarbleSaga.Data;

public class CCLv_087 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {182, 423};
	public static final int cFinishPosition[] = {273, 140};

	public static final int cShelterPosition[] = {
		1137, 0, 800, 2, 0,
		1138, 0, 800, 2, 0,
		1139, 0, 800, 2, 0,
		1140, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{1, 1000, 3, -1},
		{-1}
	};

	/**
	 * Eight values form four ascending pairs before the -1.
	 */
	public static final int cNoHitPosition[][] = {
		{1264, 1374, 1520, 1636, 2424, 2556, 2651, 2766, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
