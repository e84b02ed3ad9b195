/*
 * Static constants for one line with one pair in cFinishPosition. The depth, no-hit and shelter
 * arrays hold nothing but their closing -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_065 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {191,427};
	public static final int[] cFinishPosition = {76,312};
	public static final int[][] cBallDepth = { {-1}, {-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {-1};
}
