/*
 * Holds fixed data for one single-line level with a single shelter record and one depth group, but
 * no no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_032 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {211, 453};										//発射地点
	public static final int[] cFinishPosition = {223, 300};									//到達地点
	/**
	 * Five values form one group, followed by -1.
	 */
	public static final int[] cShelterPosition = {982, 112, 735, 2, 180, -1};				//シェルターの座標
	public static final int[][] cBallDepth = {{100, 4000, 3, -1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{-1}, {-1}};												//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
