/*
 * Static constants for one line. The first cBallDepth row holds one triple ending in 3 before -1,
 * and cShelterPosition holds one five-value group before its -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_055 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {274,615};
	public static final int[] cFinishPosition = {126,605};
	public static final int[][] cBallDepth = { {624,2940,3,-1}, {-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {984,380, 238,2,0,
																							-1};
}
