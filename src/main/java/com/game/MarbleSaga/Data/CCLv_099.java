/*
 * Constant data only; each list ends in -1, shelter entries take five values and depth entries
 * three.
 */
package com.game.MarbleSaga.Data;

public class CCLv_099 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {218, 497};
	public static final int cFinishPosition[] = {320, 387};

	/**
	 * The first group uses nonzero second and fifth values, and the second uses the common form
	 * with zeros.
	 */
	public static final int cShelterPosition[] = {
		985, 332, 674, 2, 	123,	
		1154, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{300, 2604, 3, 3016, 3940, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{2688, 2804, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
