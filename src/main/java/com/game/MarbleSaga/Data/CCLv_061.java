/*
 * Static constants for one line. The first cBallDepth row holds a single triple before -1, and
 * cShelterPosition holds one five-value group before its -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_061 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {219,413};
	public static final int[] cFinishPosition = {219,624};
	public static final int[][] cBallDepth = { {200,4080,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {	984,218, 191,2,0,
																							-1};
}
