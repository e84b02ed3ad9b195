/*
 * Static constants for two lines with two different pairs in cFinishPosition. The depth, no-hit
 * and shelter arrays hold only their closing -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_073 {
	public static final int	cLineNum	= 2;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {235,431};
	public static final int[] cFinishPosition = {326,293,154,580};
	public static final int[][] cBallDepth = { {-1},{-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {-1};
}
