/*
 * Static constants for one line. The first cBallDepth row has one triple and the first
 * cNoHitPosition row one ascending pair. cShelterPosition lists one five-value group before -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_064 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {255,532};
	public static final int[] cFinishPosition = {83,404};
	public static final int[][] cBallDepth = { {100,2372,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {2935,3042,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {	984,205, 381,2,	160,
																							1121,0,800, 2,0,
																							-1};
}
