/*
 * Holds fixed data for one single-line level with three shelter records, one depth group and two
 * no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_034 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {230, 422};										//発射地点
	public static final int[] cFinishPosition = {224, 635};									//到達地点
	/**
	 * Fifteen values give three five-int groups ahead of -1.
	 */
	public static final int[] cShelterPosition = {982, 217, 737, 2, 0, 1102, 0, 800,  2, 0, 1103, 0, 800,  2, 0, -1};	//シェルターの座標
	public static final int[][] cBallDepth = {{120, 736, 3, -1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{2448, 2582, 2983, 3115, -1}, {-1}};						//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
