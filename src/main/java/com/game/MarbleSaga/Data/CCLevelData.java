// SKELETON: compile-only placeholder, to be replaced.
package com.game.MarbleSaga.Data;

public class CCLevelData {
	public static int[] cLineNum;
	public static int[] cLevelLength;
	public static int[][] cShotPoint;
	public static int[][] cFinishPosition;
	public static int[][] cShelterPosition;
	public static int[][][] cBallDepth;
	public static int[][][] cNoHitPosition;
	public static int[][][] cCoinPosition;
	public static String[][] cTrackData;
}
