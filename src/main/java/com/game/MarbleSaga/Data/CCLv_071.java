/*
 * Static constants for one line. The first cBallDepth row holds one triple and the first
 * cNoHitPosition row one ascending pair. cShelterPosition holds a single five-value group before
 * -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_071 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {243,382};
	public static final int[] cFinishPosition = {303,646};
	public static final int[][] cBallDepth = { {100,2900,3,-1},{-1} };
	public static final int[][] cNoHitPosition = { {3444,3564,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1123,0,800, 2,0,
																							-1
																							};
}
