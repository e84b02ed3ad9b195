/*
 * Holds fixed data for one single-line level with two shelter records, one depth group and two
 * no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_028 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {193, 453};										//発射地点
	public static final int[] cFinishPosition = {334, 380};									//到達地点
	public static final int[] cShelterPosition = {1097, 0, 800, 2, 0, 1098, 0, 800,  2, 0, -1};		//シェルターの座標
	public static final int[][] cBallDepth = {{716, 2196, 3, -1}, {-1}};									//ラインの深さ
	/**
	 * Two ascending pairs, 100 to 224 and 2681 to 2811, followed by -1.
	 */
	public static final int[][] cNoHitPosition = {{100, 224, 2681, 2811, -1}, {-1}};						//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
