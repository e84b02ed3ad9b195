/*
 * Keeps constants for one single-line level with two shelter records, one depth group and one
 * no-hit span.
 */
package com.game.MarbleSaga.Data;

public class CCLv_021 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {247, 401};										//発射地点
	public static final int[] cFinishPosition = {298, 603};									//到達地点
	public static final int[] cShelterPosition = {982, 147, 670, 2, 50, 1094, 0, 800,  2, 0, -1};			//シェルターの座標
	/**
	 * The single three-int group is 1364, 4160, 3, and the -1 after it closes the row.
	 */
	public static final int[][] cBallDepth = {{1364, 4160, 3, -1}, {-1}};										//ラインの深さ
	/**
	 * No-hit values form an ascending pair, here 1208 to 1336.
	 */
	public static final int[][] cNoHitPosition = {{1208, 1336, -1}, {-1}};								//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
