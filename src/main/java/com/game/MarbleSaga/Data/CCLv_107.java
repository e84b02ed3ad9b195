/*
 * Static final constants with empty shelter, depth and no-hit lists, each holding only -1;
 * cShotPoint and cFinishPosition share the same second value.
 */
package com.game.MarbleSaga.Data;

public class CCLv_107 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {232, 437};
	public static final int cFinishPosition[] = {389, 437};

	public static final int cShelterPosition[] = {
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
