/*
 * Constant tables whose depth and no-hit lists are empty apart from -1, while cShelterPosition
 * holds one five-value group with nonzero second and fifth values.
 */
package com.game.MarbleSaga.Data;

public class CCLv_101 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {319, 487};
	public static final int cFinishPosition[] = {205, 434};
	public static final int cShelterPosition[] = {
			985, 382, 212, 2, 60,
			-1
	};
	
	public static final int[][] cBallDepth = {
		{-1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{-1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
