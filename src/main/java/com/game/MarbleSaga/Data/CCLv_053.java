/*
 * Static constants for one line. The first cBallDepth row has one triple, and the first
 * cNoHitPosition row has four ascending pairs. cShelterPosition has four five-value groups that
 * differ only in their first value.
 */
package com.game.MarbleSaga.Data;

public class CCLv_053 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {247,434};
	public static final int[] cFinishPosition = {260,222};
	public static final int[][] cBallDepth = { {1604,3340,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {1,148,563,681,974,1088,1416,1534,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1112,0,800, 2,0,
																							1113,0,800, 2,0,
																							1114,0,800, 2,0,
																							1115,0,800, 2,0,
																							-1
																							};
}
