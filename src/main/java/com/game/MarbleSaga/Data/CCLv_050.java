/*
 * Static constants for two lines. cFinishPosition holds one pair per line. Only the first
 * cBallDepth row has a triple before its -1, and cShelterPosition holds two five-value groups.
 */
package com.game.MarbleSaga.Data;

public class CCLv_050 {
	public static final int	cLineNum	= 2;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {256,405};
	public static final int[] cFinishPosition = {262,246,248,590};
	public static final int[][] cBallDepth = { {100,2390,3,-1}, {100,1380,3,-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {	983,423, 515,2, 110,
																								983,356, 678,2, 340,
																								-1};
}
