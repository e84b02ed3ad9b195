/*
 * Same shape as the previous level: one five-value cShelterPosition group before -1, with depth
 * and no-hit tables left empty.
 */
package com.game.MarbleSaga.Data;

public class CCLv_009 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 280;
	public static final int[] cShotPoint = { 219, 384 };
	public static final int[] cFinishPosition = { 335, 336 };
	public static final int[] cShelterPosition = { 981, 203, 656, 2, 150, -1 };
	public static final int[][] cBallDepth = { { -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { -1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
