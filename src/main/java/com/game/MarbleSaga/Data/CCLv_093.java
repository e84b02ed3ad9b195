/*
 * Constant tables only; -1 terminates each list.
 */
package com.game.MarbleSaga.Data;

public class CCLv_093 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {272, 428};
	public static final int cFinishPosition[] = {224, 697};

	/**
	 * Unlike most groups, the first here has nonzero second and fifth values and a fourth value of
	 * 4.
	 */
	public static final int cShelterPosition[] = {
		985, 215, 164, 4, 340,
		1147, 0, 800, 2, 0,
		-1
	};

	public static final int[][] cBallDepth = {
		{1, 200, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{3016, 3124, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
