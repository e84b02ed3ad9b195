/*
 * Holds fixed data for one single-line level with two shelter records, one depth group and two
 * no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_035 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {206, 342};										//発射地点
	public static final int[] cFinishPosition = {230, 530};									//到達地点
	public static final int[] cShelterPosition = {1104, 0, 800,  2, 0, 1105, 0, 800,  2, 0, -1};	//シェルターの座標
	public static final int[][] cBallDepth = {{900, 2340, 3, -1}, {-1}};									//ラインの深さ
	/**
	 * Pairs 190 to 366 and 2753 to 2938, each ascending, followed by -1.
	 */
	public static final int[][] cNoHitPosition = {{190, 366, 2753, 2938, -1}, {-1}};						//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
