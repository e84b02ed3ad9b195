/*
 * Holds fixed data for one single-line level with two shelter records, one depth group and two
 * no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_037 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {254, 376};										//発射地点
	public static final int[] cFinishPosition = {373, 513};									//到達地点
	public static final int[] cShelterPosition = {1106, 0, 800,  2, 0, 1107, 0, 800,  2, 0, -1};	//シェルターの座標
	/**
	 * The group 10, 1760, 3 ends in 3, like every depth group in these files.
	 */
	public static final int[][] cBallDepth = {{10, 1760, 3, -1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{2200, 2330, 2690, 2846, -1}, {-1}};						//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
