/*
 * Static constants for one line. The triple in the first cBallDepth row starts at 0, the first
 * cNoHitPosition row holds one ascending pair, and cShelterPosition holds one five-value group.
 */
package com.game.MarbleSaga.Data;

public class CCLv_060 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {249,488};
	public static final int[] cFinishPosition = {270,288};
	public static final int[][] cBallDepth = { {0,600,3,-1},
																								{-1} };
	public static final int[][] cNoHitPosition = { {1928,2032,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1119,0,800, 2,0,
																							-1
																							};
}
