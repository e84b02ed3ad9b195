/*
 * Holds fixed data for one single-line level with two shelter records, one depth group and one
 * no-hit span.
 */
package com.game.MarbleSaga.Data;

public class CCLv_020 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {213, 509};										//発射地点
	public static final int[] cFinishPosition = {316, 416};									//到達地点
	public static final int[] cShelterPosition = {982, 81, 500, 2, 80, 1093, 0, 800,  2, 0, -1};			//シェルターの座標
	/**
	 * Only row 0 is filled; its group is three ints, 300, 2940, 3, followed by -1.
	 */
	public static final int[][] cBallDepth = {{300, 2940, 3, -1}, {-1}};										//ラインの深さ
	public static final int[][] cNoHitPosition = {{106, 208, -1}, {-1}};									//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
