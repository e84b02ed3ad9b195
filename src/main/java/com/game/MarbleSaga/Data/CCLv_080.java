/*
 * Static constants for two lines with two distinct pairs in cFinishPosition. Every depth and
 * no-hit array, and cShelterPosition across its several lines, holds only the closing -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_080 {
	public static final int	cLineNum	= 2;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {236,429};
	public static final int[] cFinishPosition = {96,478, 382,388};
	public static final int[][] cBallDepth = { {-1}, {-1}};
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {
																							-1
																							};
}
