/*
 * Static constants for one line. The first cBallDepth row has one triple and the first
 * cNoHitPosition row one ascending pair. cShelterPosition has two five-value groups.
 */
package com.game.MarbleSaga.Data;

public class CCLv_056 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {249,440};
	public static final int[] cFinishPosition = {293,215};
	public static final int[][] cBallDepth = { {1440,4200,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {1276,1402,-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {	984,187, 160,2,	325,
																							1118,0,800, 2,0,
																							-1};
}
