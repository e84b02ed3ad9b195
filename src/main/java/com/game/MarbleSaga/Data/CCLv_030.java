/*
 * Holds fixed data for one single-line level with two shelter records, one depth group and one
 * no-hit span.
 */
package com.game.MarbleSaga.Data;

public class CCLv_030 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {238, 413};										//発射地点
	public static final int[] cFinishPosition = {106, 308};									//到達地点
	public static final int[] cShelterPosition = {982, 371, 444, 2, 90, 1101, 0, 800,  2, 0, -1};			//シェルターの座標
	/**
	 * One three-int group, 2700, 3200, 3, then the closing -1.
	 */
	public static final int[][] cBallDepth = {{2700, 3200, 3, -1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{1786, 1921, -1}, {-1}};									//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
