/*
 * Static constants for one line with one pair in cFinishPosition. The depth, no-hit and shelter
 * arrays contain only their closing -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_067 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {270,440};
	public static final int[] cFinishPosition = {389,179};
	public static final int[][] cBallDepth = { {-1}, {-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {-1};
}
