/*
 * Holds fixed data for one single-line level, including two shelter records, one depth group and
 * two no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_019 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {218, 474};										//発射地点
	public static final int[] cFinishPosition = {280, 180};									//到達地点
	/**
	 * Values run in five-int groups, here two of them, followed by a closing -1.
	 */
	public static final int[] cShelterPosition = {1091, 0, 800, 2, 0, 1092, 0, 800,  2, 0, -1};		//シェルターの座標
	public static final int[][] cBallDepth = {{2300, 3304, 3, -1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{1784, 1902, 1962, 2129, -1}, {-1}};								//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
