/*
 * Two-line level whose four cFinishPosition values give both lines the same first value, 241;
 * every optional list holds only -1.
 */
package com.game.MarbleSaga.Data;

public class CCLv_006 {
	public static final int cLineNum = 2;
	public static final int cLevelLength = 220;
	public static final int[] cShotPoint = { 242, 430 };
	public static final int[] cFinishPosition = { 241, 604, 241, 258 };
	public static final int[] cShelterPosition = { -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
