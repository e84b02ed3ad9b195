/*
 * Holds fixed data for one two-line level, the only file here that fills both rows of its depth
 * and no-hit tables.
 */
package com.game.MarbleSaga.Data;

public class CCLv_029 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 2;													//ラインの数
	public static final int[] cShotPoint = {242, 420};										//発射地点
	/**
	 * Two pairs, one per line: 322, 293 and 159, 557.
	 */
	public static final int[] cFinishPosition = {322, 293, 159, 557};						//到達地点
	/**
	 * Twenty values make four five-int groups before the closing -1.
	 */
	public static final int[] cShelterPosition = {982, 198, 154, 2, 175, 982, 299, 693,  2, 352, 1099, 0, 800,  2, 0, 1100, 0, 800,  2, 0, -1};		//シェルターの座標
	public static final int[][] cBallDepth = {{452, 1800, 3, -1}, {408, 1800, 3, -1}};						//ラインの深さ
	public static final int[][] cNoHitPosition = {{180, 312, -1}, {191, 320, -1}};							//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
