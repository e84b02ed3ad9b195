/*
 * Static constants for one line. There is one triple in the first cBallDepth row, one ascending
 * pair in the first cNoHitPosition row and one five-value group in cShelterPosition.
 */
package com.game.MarbleSaga.Data;

public class CCLv_058 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {233,470};
	public static final int[] cFinishPosition = {122,176};
	public static final int[][] cBallDepth = { {1400,3400,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {1125,1240,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1124,0,800, 2,0,
																							-1
																							};
}
