/*
 * Holds fixed data for one single-line level with one shelter record and one depth group, but no
 * no-hit spans.
 */
package com.game.MarbleSaga.Data;

public class CCLv_043 {
	/**
	 * 270, the only length among these files below the 300 that the rest use.
	 */
	public static final int cLevelLength = 270;												//レベル長さ
	public static final int cLineNum = 1;													//ラインの数
	public static final int[] cShotPoint = {234, 465};										//発射地点
	public static final int[] cFinishPosition = {313, 375};									//到達地点
	public static final int[] cShelterPosition = {983, 123, 705, 2, 210, -1};				//シェルターの座標
	public static final int[][] cBallDepth = {{100, 3700, 3, -1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{-1}, {-1}};												//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
