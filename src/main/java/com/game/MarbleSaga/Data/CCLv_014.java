/*
 * Single-line level with fifteen cShelterPosition values, where the last two groups differ only in
 * their second value, plus a three-value depth row and a four-value no-hit row.
 */
package com.game.MarbleSaga.Data;

public class CCLv_014 {
	public static final int cLineNum = 1;
	public static final int cLevelLength = 300;
	public static final int[] cShotPoint = { 258, 439 };
	public static final int[] cFinishPosition = { 72, 201 };
	public static final int[] cShelterPosition = { 981, 244, 204, 2, 180, 1085,
			368, 661, 2, 90, 1085, 142, 661, 2, 90, -1 };
	public static final int[][] cBallDepth = { { 484, 1032, 3, -1 }, { -1 } };
	public static final int[][] cNoHitPosition = { { 2264, 2378, 2498, 2592,
			-1 }, { -1 } };
	public static final int[][] cCoinPosition = { { 0, 0 } };
}
