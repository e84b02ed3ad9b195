// SKELETON: compile-only placeholder, to be replaced.
package com.game.MarbleSaga.Game;

public class CCBallSprite {
	public static int[][][] cBallSprite;
	public static int[] cSmallBallSprite;
	public static int[][] cBallClearSprite;
	public static int[] cArrowFly;
	public static int[] cFireBallFly;
	public static int[] cBombBlastSprite;
	public static int[] cChainSprite;
	public static int[] cComboSprite;
	public static int[] cMulSignSprite;
	public static int[][] cNumberSprite;
	public static int[] cGapSprite;
	public static int[] cEntrySprite;
	public static int[] cHomochromySprite;
	public static int[] cInverseSprite;
	public static int[] cInverseDoubleSprite;
	public static int[][] cPropBigSprite;
	public static int[][][] cPropSmallSprite;
}
