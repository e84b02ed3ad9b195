/*
 * Static final tables with no behaviour; groups of values end with -1, so a reader can scan them
 * without knowing the group count.
 */
package com.game.MarbleSaga.Data;

public class CCLv_084 {
	public static final int cLevelLength = 300;
	public static final int cLineNum = 1;
	public static final int cShotPoint[] = {217, 477};
	public static final int cFinishPosition[] = {218, 692};

	public static final int cShelterPosition[] = {
		1130, 0, 800, 2, 0,
		1131, 0, 800, 2, 0,
		-1
	};

	/**
	 * One three-value group, then the -1 terminator.
	 */
	public static final int[][] cBallDepth = {
		{1, 1000, 3, -1},
		{-1}
	};

	public static final int cNoHitPosition[][] = {
		{3040, 3266, 3472, 3692, -1},
		{-1}
	};

	public static final int[][] cCoinPosition = {
		{0, 0}
	};
}
