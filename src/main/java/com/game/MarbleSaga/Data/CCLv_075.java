/*
 * Static constants for one line. The first cBallDepth row holds two ascending triples, each ending
 * in 3, and the first cNoHitPosition row holds two ascending pairs. cShelterPosition holds two
 * five-value groups before -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_075 {
	public static final int	cLineNum	= 1;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {236,425};
	public static final int[] cFinishPosition = {142,653};
	public static final int[][] cBallDepth = { {10,1060,3, 1872, 2660, 3, -1},
																								{-1}
																								};
	public static final int[][] cNoHitPosition = { {1320,1444,2932, 3068, -1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {1125,0,800, 2,0,	1126,0,800, 2,0,
																							-1
																							};
}
