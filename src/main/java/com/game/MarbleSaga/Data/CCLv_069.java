/*
 * Static constants for one line. The first cBallDepth row has one triple, and the first
 * cNoHitPosition row one ascending pair starting at 1. cShelterPosition holds one five-value
 * group.
 */
package com.game.MarbleSaga.Data;

public class CCLv_069 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {277,445};
	public static final int[] cFinishPosition = {290,714};
	public static final int[][] cBallDepth = { {500,3630,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {1,284,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1122,0,800, 2,0,
																							-1
																							};
}
