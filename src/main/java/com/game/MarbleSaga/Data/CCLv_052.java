/*
 * Static constants for two lines, so cFinishPosition carries two pairs. Every depth, no-hit and
 * shelter array holds only its closing -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_052 {
	public static final int	cLineNum	= 2;
	public static final int	cLevelLength	= 300;
	public static final int[] cShotPoint = {237,432};
	public static final int[] cFinishPosition = {114,315,362,548};
	public static final int[][] cBallDepth = { {-1}, {-1} };
	public static final int[][] cNoHitPosition = { {-1}, {-1} };
	public static final int[][] cCoinPosition = { {0,0} ,};
	public static final int[] cShelterPosition = {-1};
}
