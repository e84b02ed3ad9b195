/*
 * Static constants for one line with one pair in cFinishPosition. The depth, no-hit and shelter
 * arrays each contain just the -1 that ends them.
 */
package com.game.MarbleSaga.Data;

public class CCLv_059 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {190,419};
	public static final int[] cFinishPosition = {337,442};
	public static final int[][] cBallDepth = { {-1}, {-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {-1};
}
