/*
 * Holds fixed data for one single-line level with two shelter records, two depth groups and two
 * no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_027 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {247, 427};										//発射地点
	public static final int[] cFinishPosition = {353, 531};									//到達地点
	public static final int[] cShelterPosition = {1095, 0, 800, 2, 0, 1096, 0, 800,  2, 0, -1};			//シェルターの座標
	/**
	 * Row 0 carries two three-int groups, 1, 672, 3 and 1876, 2368, 3, then -1.
	 */
	public static final int[][] cBallDepth = {{1, 672, 3, 1876, 2368, 3, -1}, {-1}};				//ラインの深さ
	/**
	 * Spans 1229 to 1360 and 2918 to 3042, each an ascending pair.
	 */
	public static final int[][] cNoHitPosition = {{1229, 1360, 2918, 3042, -1}, {-1}};								//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
