/*
 * Holds fixed data for one single-line level with four shelter records, as many as CCLv_029, one
 * depth group and three no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_040 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {232, 478};										//発射地点
	public static final int[] cFinishPosition = {281, 283};									//到達地点
	public static final int[] cShelterPosition = {983, 297, 166, 2, 0, 1110, 0, 800,  2, 0, 1111, 0, 800,  2, 0, 1117, 0, 800,  2, 0, -1};	//シェルターの座標
	public static final int[][] cBallDepth = {{116, 1776, 3, -1}, {-1}};									//ラインの深さ
	/**
	 * Three ascending pairs, 1844 to 1944, 2168 to 2268 and 3088 to 3188, followed by -1.
	 */
	public static final int[][] cNoHitPosition = {{1844, 1944, 2168, 2268, 3088, 3188, -1}, {-1}};						//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
