/*
 * Static constants for two lines whose finish pairs are identical. Both cBallDepth rows and both
 * cNoHitPosition rows carry data, and cShelterPosition lists two five-value groups. cLevelLength
 * is 240 rather than 300 as elsewhere here.
 */
package com.game.MarbleSaga.Data;

public class CCLv_072 {
	public static final int	cLineNum	= 2;
	public static final int	cLevelLength	= 240;
	public static final int[] cShotPoint = {268,434};
	public static final int[] cFinishPosition = {76,437,76,437};
	public static final int[][] cBallDepth = { {1288,1880,3, -1},
																								{1332,1860,3, -1}};
	public static final int[][] cNoHitPosition = { {889,1012,-1}, {855,990,-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {	1108,0,800, 2,0, 1109,0,800, 2,0,
																							-1};
}
