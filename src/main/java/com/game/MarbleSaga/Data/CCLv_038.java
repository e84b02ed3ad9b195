/*
 * Holds fixed data for one single-line level with two shelter records, two depth groups and one
 * no-hit span.
 */
package com.game.MarbleSaga.Data;

public class CCLv_038 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {225, 402};										//発射地点
	public static final int[] cFinishPosition = {348, 457};									//到達地点
	public static final int[] cShelterPosition = {983, 298, 669, 2, 330, 1116, 0, 800,  2, 0, -1};			//シェルターの座標
	/**
	 * Two three-int groups, 100, 1850, 3 and 2024, 3560, 3; the second starts after the first one
	 * ends.
	 */
	public static final int[][] cBallDepth = {{100, 1850, 3, 2024, 3560, 3, -1}, {-1}};							//ラインの深さ
	public static final int[][] cNoHitPosition = {{1896, 2006, -1}, {-1}};									//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
