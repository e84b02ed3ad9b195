/*
 * Constant tables whose shelter, depth and no-hit lists hold only their -1 terminator, so none of
 * them carries any entries.
 */
package com.game.MarbleSaga.Data;

public class CCLv_089 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {160, 429};
	public static final int cFinishPosition[] = {345, 428};

	public static final int cShelterPosition[] = {
		-1
	};

	public static final int[][] cBallDepth = {
		{-1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{-1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
