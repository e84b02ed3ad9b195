/*
 * Holds fixed data for one level with two lines, where the finish list gives one pair per line and
 * both pairs are equal.
 */
package com.game.MarbleSaga.Data;

public class CCLv_024 {
	public static final int cLevelLength = 300;												//レベル長さ
	public static final int cLineNum = 2;													//ラインの数
	public static final int[] cShotPoint = {189, 364};										//発射地点
	/**
	 * With cLineNum at 2 the list has four values, 293 and 173 twice.
	 */
	public static final int[] cFinishPosition = {293, 173, 293, 173};						//到達地点
	public static final int[] cShelterPosition = {-1};										//シェルターの座標
	public static final int[][] cBallDepth = {{-1}, {-1}};									//ラインの深さ
	public static final int[][] cNoHitPosition = {{-1}, {-1}};								//当たり判定なしの座標
	public static final int[][] cCoinPosition = {new int[2]};								//コインの座標
}
