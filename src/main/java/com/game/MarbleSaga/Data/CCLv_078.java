/*
 * Static constants for one line. The first cBallDepth row has one triple and the first
 * cNoHitPosition row one ascending pair. cShelterPosition has one five-value group before its -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_078 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {243,542};
	public static final int[] cFinishPosition = {104,266};
	public static final int[][] cBallDepth = { {3400,3603, 3,-1},{-1} };
	public static final int[][] cNoHitPosition = { {1936,2062,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1127,0,800, 2,0,
																							-1
																							};
}
