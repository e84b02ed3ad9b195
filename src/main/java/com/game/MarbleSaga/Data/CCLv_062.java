/*
 * Static constants for one line. The first cBallDepth row holds two triples in ascending order and
 * the first no-hit row one pair. cShelterPosition holds two five-value groups.
 */
package com.game.MarbleSaga.Data;

public class CCLv_062 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {284,461};
	public static final int[] cFinishPosition = {138,447};
	public static final int[][] cBallDepth = { {100,1352,3, 2096,3400,3, -1}, {-1} };
	public static final int[][] cNoHitPosition = { {1782,1908,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {	984,342, 178,2,	350,
																							1120,0,800, 2,0,
																							-1};
}
