/*
 * Turns a zero-based level index into that level's constants. Each public static table holds, at
 * index i, the field of the same name from the CCLv class numbered i + 1, so index 0 reads
 * CCLv_001 and index 107 reads CCLv_108. All the tables are built once, when this class is
 * initialized, and list the classes in the same order, so one index picks matching rows across
 * them; an index outside 0..107 throws ArrayIndexOutOfBoundsException. The int tables hold copied
 * values, while the array tables hold the CCLv arrays themselves, so an element written through
 * them changes the CCLv class's data as well.
 */
package com.game.MarbleSaga.Data;

/*
 * Per-level tables indexed by level 0..107, gathered from CCLv_001..CCLv_108 (shapes as each
 * CCLv class declares them), plus the asset name of each line's path file.
 */
public class CCLevelData {
	/**
	 * One int per level, copied when this class is initialized: a later change to a CCLv class's
	 * cLineNum is not seen here, and a write here does not reach the CCLv class. For example,
	 * cLineNum[2] is the value CCLv_003.cLineNum had at that moment. A new level needs its class
	 * and an entry at the same position in every table of this class, or the tables stop lining up
	 * by index.
	 */
	public static int[] cLineNum = {
		CCLv_001.cLineNum, CCLv_002.cLineNum, CCLv_003.cLineNum, CCLv_004.cLineNum, CCLv_005.cLineNum, CCLv_006.cLineNum,
		CCLv_007.cLineNum, CCLv_008.cLineNum, CCLv_009.cLineNum, CCLv_010.cLineNum, CCLv_011.cLineNum, CCLv_012.cLineNum,
		CCLv_013.cLineNum, CCLv_014.cLineNum, CCLv_015.cLineNum, CCLv_016.cLineNum, CCLv_017.cLineNum, CCLv_018.cLineNum,
		CCLv_019.cLineNum, CCLv_020.cLineNum, CCLv_021.cLineNum, CCLv_022.cLineNum, CCLv_023.cLineNum, CCLv_024.cLineNum,
		CCLv_025.cLineNum, CCLv_026.cLineNum, CCLv_027.cLineNum, CCLv_028.cLineNum, CCLv_029.cLineNum, CCLv_030.cLineNum,
		CCLv_031.cLineNum, CCLv_032.cLineNum, CCLv_033.cLineNum, CCLv_034.cLineNum, CCLv_035.cLineNum, CCLv_036.cLineNum,
		CCLv_037.cLineNum, CCLv_038.cLineNum, CCLv_039.cLineNum, CCLv_040.cLineNum, CCLv_041.cLineNum, CCLv_042.cLineNum,
		CCLv_043.cLineNum, CCLv_044.cLineNum, CCLv_045.cLineNum, CCLv_046.cLineNum, CCLv_047.cLineNum, CCLv_048.cLineNum,
		CCLv_049.cLineNum, CCLv_050.cLineNum, CCLv_051.cLineNum, CCLv_052.cLineNum, CCLv_053.cLineNum, CCLv_054.cLineNum,
		CCLv_055.cLineNum, CCLv_056.cLineNum, CCLv_057.cLineNum, CCLv_058.cLineNum, CCLv_059.cLineNum, CCLv_060.cLineNum,
		CCLv_061.cLineNum, CCLv_062.cLineNum, CCLv_063.cLineNum, CCLv_064.cLineNum, CCLv_065.cLineNum, CCLv_066.cLineNum,
		CCLv_067.cLineNum, CCLv_068.cLineNum, CCLv_069.cLineNum, CCLv_070.cLineNum, CCLv_071.cLineNum, CCLv_072.cLineNum,
		CCLv_073.cLineNum, CCLv_074.cLineNum, CCLv_075.cLineNum, CCLv_076.cLineNum, CCLv_077.cLineNum, CCLv_078.cLineNum,
		CCLv_079.cLineNum, CCLv_080.cLineNum, CCLv_081.cLineNum, CCLv_082.cLineNum, CCLv_083.cLineNum, CCLv_084.cLineNum,
		CCLv_085.cLineNum, CCLv_086.cLineNum, CCLv_087.cLineNum, CCLv_088.cLineNum, CCLv_089.cLineNum, CCLv_090.cLineNum,
		CCLv_091.cLineNum, CCLv_092.cLineNum, CCLv_093.cLineNum, CCLv_094.cLineNum, CCLv_095.cLineNum, CCLv_096.cLineNum,
		CCLv_097.cLineNum, CCLv_098.cLineNum, CCLv_099.cLineNum, CCLv_100.cLineNum, CCLv_101.cLineNum, CCLv_102.cLineNum,
		CCLv_103.cLineNum, CCLv_104.cLineNum, CCLv_105.cLineNum, CCLv_106.cLineNum, CCLv_107.cLineNum, CCLv_108.cLineNum
	};

	/**
	 * Laid out like cLineNum, a copied int per level, so cLevelLength[107] holds
	 * CCLv_108.cLevelLength as it was when this class was initialized.
	 */
	public static int[] cLevelLength = {
		CCLv_001.cLevelLength, CCLv_002.cLevelLength, CCLv_003.cLevelLength, CCLv_004.cLevelLength, CCLv_005.cLevelLength, CCLv_006.cLevelLength,
		CCLv_007.cLevelLength, CCLv_008.cLevelLength, CCLv_009.cLevelLength, CCLv_010.cLevelLength, CCLv_011.cLevelLength, CCLv_012.cLevelLength,
		CCLv_013.cLevelLength, CCLv_014.cLevelLength, CCLv_015.cLevelLength, CCLv_016.cLevelLength, CCLv_017.cLevelLength, CCLv_018.cLevelLength,
		CCLv_019.cLevelLength, CCLv_020.cLevelLength, CCLv_021.cLevelLength, CCLv_022.cLevelLength, CCLv_023.cLevelLength, CCLv_024.cLevelLength,
		CCLv_025.cLevelLength, CCLv_026.cLevelLength, CCLv_027.cLevelLength, CCLv_028.cLevelLength, CCLv_029.cLevelLength, CCLv_030.cLevelLength,
		CCLv_031.cLevelLength, CCLv_032.cLevelLength, CCLv_033.cLevelLength, CCLv_034.cLevelLength, CCLv_035.cLevelLength, CCLv_036.cLevelLength,
		CCLv_037.cLevelLength, CCLv_038.cLevelLength, CCLv_039.cLevelLength, CCLv_040.cLevelLength, CCLv_041.cLevelLength, CCLv_042.cLevelLength,
		CCLv_043.cLevelLength, CCLv_044.cLevelLength, CCLv_045.cLevelLength, CCLv_046.cLevelLength, CCLv_047.cLevelLength, CCLv_048.cLevelLength,
		CCLv_049.cLevelLength, CCLv_050.cLevelLength, CCLv_051.cLevelLength, CCLv_052.cLevelLength, CCLv_053.cLevelLength, CCLv_054.cLevelLength,
		CCLv_055.cLevelLength, CCLv_056.cLevelLength, CCLv_057.cLevelLength, CCLv_058.cLevelLength, CCLv_059.cLevelLength, CCLv_060.cLevelLength,
		CCLv_061.cLevelLength, CCLv_062.cLevelLength, CCLv_063.cLevelLength, CCLv_064.cLevelLength, CCLv_065.cLevelLength, CCLv_066.cLevelLength,
		CCLv_067.cLevelLength, CCLv_068.cLevelLength, CCLv_069.cLevelLength, CCLv_070.cLevelLength, CCLv_071.cLevelLength, CCLv_072.cLevelLength,
		CCLv_073.cLevelLength, CCLv_074.cLevelLength, CCLv_075.cLevelLength, CCLv_076.cLevelLength, CCLv_077.cLevelLength, CCLv_078.cLevelLength,
		CCLv_079.cLevelLength, CCLv_080.cLevelLength, CCLv_081.cLevelLength, CCLv_082.cLevelLength, CCLv_083.cLevelLength, CCLv_084.cLevelLength,
		CCLv_085.cLevelLength, CCLv_086.cLevelLength, CCLv_087.cLevelLength, CCLv_088.cLevelLength, CCLv_089.cLevelLength, CCLv_090.cLevelLength,
		CCLv_091.cLevelLength, CCLv_092.cLevelLength, CCLv_093.cLevelLength, CCLv_094.cLevelLength, CCLv_095.cLevelLength, CCLv_096.cLevelLength,
		CCLv_097.cLevelLength, CCLv_098.cLevelLength, CCLv_099.cLevelLength, CCLv_100.cLevelLength, CCLv_101.cLevelLength, CCLv_102.cLevelLength,
		CCLv_103.cLevelLength, CCLv_104.cLevelLength, CCLv_105.cLevelLength, CCLv_106.cLevelLength, CCLv_107.cLevelLength, CCLv_108.cLevelLength
	};

	/**
	 * Each entry is the int[] its CCLv class holds, not a copy: cShotPoint[0][k] and
	 * CCLv_001.cShotPoint[k] are the same element, so a write through either is seen by both.
	 * Replacing cShotPoint[0] with a new array changes only this table. Each inner array is as
	 * long as its CCLv class declares; nothing here checks or evens out the lengths.
	 */
	public static int[][] cShotPoint = {
		CCLv_001.cShotPoint, CCLv_002.cShotPoint, CCLv_003.cShotPoint, CCLv_004.cShotPoint, CCLv_005.cShotPoint, CCLv_006.cShotPoint,
		CCLv_007.cShotPoint, CCLv_008.cShotPoint, CCLv_009.cShotPoint, CCLv_010.cShotPoint, CCLv_011.cShotPoint, CCLv_012.cShotPoint,
		CCLv_013.cShotPoint, CCLv_014.cShotPoint, CCLv_015.cShotPoint, CCLv_016.cShotPoint, CCLv_017.cShotPoint, CCLv_018.cShotPoint,
		CCLv_019.cShotPoint, CCLv_020.cShotPoint, CCLv_021.cShotPoint, CCLv_022.cShotPoint, CCLv_023.cShotPoint, CCLv_024.cShotPoint,
		CCLv_025.cShotPoint, CCLv_026.cShotPoint, CCLv_027.cShotPoint, CCLv_028.cShotPoint, CCLv_029.cShotPoint, CCLv_030.cShotPoint,
		CCLv_031.cShotPoint, CCLv_032.cShotPoint, CCLv_033.cShotPoint, CCLv_034.cShotPoint, CCLv_035.cShotPoint, CCLv_036.cShotPoint,
		CCLv_037.cShotPoint, CCLv_038.cShotPoint, CCLv_039.cShotPoint, CCLv_040.cShotPoint, CCLv_041.cShotPoint, CCLv_042.cShotPoint,
		CCLv_043.cShotPoint, CCLv_044.cShotPoint, CCLv_045.cShotPoint, CCLv_046.cShotPoint, CCLv_047.cShotPoint, CCLv_048.cShotPoint,
		CCLv_049.cShotPoint, CCLv_050.cShotPoint, CCLv_051.cShotPoint, CCLv_052.cShotPoint, CCLv_053.cShotPoint, CCLv_054.cShotPoint,
		CCLv_055.cShotPoint, CCLv_056.cShotPoint, CCLv_057.cShotPoint, CCLv_058.cShotPoint, CCLv_059.cShotPoint, CCLv_060.cShotPoint,
		CCLv_061.cShotPoint, CCLv_062.cShotPoint, CCLv_063.cShotPoint, CCLv_064.cShotPoint, CCLv_065.cShotPoint, CCLv_066.cShotPoint,
		CCLv_067.cShotPoint, CCLv_068.cShotPoint, CCLv_069.cShotPoint, CCLv_070.cShotPoint, CCLv_071.cShotPoint, CCLv_072.cShotPoint,
		CCLv_073.cShotPoint, CCLv_074.cShotPoint, CCLv_075.cShotPoint, CCLv_076.cShotPoint, CCLv_077.cShotPoint, CCLv_078.cShotPoint,
		CCLv_079.cShotPoint, CCLv_080.cShotPoint, CCLv_081.cShotPoint, CCLv_082.cShotPoint, CCLv_083.cShotPoint, CCLv_084.cShotPoint,
		CCLv_085.cShotPoint, CCLv_086.cShotPoint, CCLv_087.cShotPoint, CCLv_088.cShotPoint, CCLv_089.cShotPoint, CCLv_090.cShotPoint,
		CCLv_091.cShotPoint, CCLv_092.cShotPoint, CCLv_093.cShotPoint, CCLv_094.cShotPoint, CCLv_095.cShotPoint, CCLv_096.cShotPoint,
		CCLv_097.cShotPoint, CCLv_098.cShotPoint, CCLv_099.cShotPoint, CCLv_100.cShotPoint, CCLv_101.cShotPoint, CCLv_102.cShotPoint,
		CCLv_103.cShotPoint, CCLv_104.cShotPoint, CCLv_105.cShotPoint, CCLv_106.cShotPoint, CCLv_107.cShotPoint, CCLv_108.cShotPoint
	};

	/**
	 * Shares each level's int[] with its CCLv class as cShotPoint does. The rows are laid out five
	 * to a source line instead of six, but the order still runs from 001 to 108, so
	 * cFinishPosition[5] is CCLv_006.cFinishPosition.
	 */
	public static int[][] cFinishPosition = {
		CCLv_001.cFinishPosition, CCLv_002.cFinishPosition, CCLv_003.cFinishPosition, CCLv_004.cFinishPosition, CCLv_005.cFinishPosition,
		CCLv_006.cFinishPosition, CCLv_007.cFinishPosition, CCLv_008.cFinishPosition, CCLv_009.cFinishPosition, CCLv_010.cFinishPosition,
		CCLv_011.cFinishPosition, CCLv_012.cFinishPosition, CCLv_013.cFinishPosition, CCLv_014.cFinishPosition, CCLv_015.cFinishPosition,
		CCLv_016.cFinishPosition, CCLv_017.cFinishPosition, CCLv_018.cFinishPosition, CCLv_019.cFinishPosition, CCLv_020.cFinishPosition,
		CCLv_021.cFinishPosition, CCLv_022.cFinishPosition, CCLv_023.cFinishPosition, CCLv_024.cFinishPosition, CCLv_025.cFinishPosition,
		CCLv_026.cFinishPosition, CCLv_027.cFinishPosition, CCLv_028.cFinishPosition, CCLv_029.cFinishPosition, CCLv_030.cFinishPosition,
		CCLv_031.cFinishPosition, CCLv_032.cFinishPosition, CCLv_033.cFinishPosition, CCLv_034.cFinishPosition, CCLv_035.cFinishPosition,
		CCLv_036.cFinishPosition, CCLv_037.cFinishPosition, CCLv_038.cFinishPosition, CCLv_039.cFinishPosition, CCLv_040.cFinishPosition,
		CCLv_041.cFinishPosition, CCLv_042.cFinishPosition, CCLv_043.cFinishPosition, CCLv_044.cFinishPosition, CCLv_045.cFinishPosition,
		CCLv_046.cFinishPosition, CCLv_047.cFinishPosition, CCLv_048.cFinishPosition, CCLv_049.cFinishPosition, CCLv_050.cFinishPosition,
		CCLv_051.cFinishPosition, CCLv_052.cFinishPosition, CCLv_053.cFinishPosition, CCLv_054.cFinishPosition, CCLv_055.cFinishPosition,
		CCLv_056.cFinishPosition, CCLv_057.cFinishPosition, CCLv_058.cFinishPosition, CCLv_059.cFinishPosition, CCLv_060.cFinishPosition,
		CCLv_061.cFinishPosition, CCLv_062.cFinishPosition, CCLv_063.cFinishPosition, CCLv_064.cFinishPosition, CCLv_065.cFinishPosition,
		CCLv_066.cFinishPosition, CCLv_067.cFinishPosition, CCLv_068.cFinishPosition, CCLv_069.cFinishPosition, CCLv_070.cFinishPosition,
		CCLv_071.cFinishPosition, CCLv_072.cFinishPosition, CCLv_073.cFinishPosition, CCLv_074.cFinishPosition, CCLv_075.cFinishPosition,
		CCLv_076.cFinishPosition, CCLv_077.cFinishPosition, CCLv_078.cFinishPosition, CCLv_079.cFinishPosition, CCLv_080.cFinishPosition,
		CCLv_081.cFinishPosition, CCLv_082.cFinishPosition, CCLv_083.cFinishPosition, CCLv_084.cFinishPosition, CCLv_085.cFinishPosition,
		CCLv_086.cFinishPosition, CCLv_087.cFinishPosition, CCLv_088.cFinishPosition, CCLv_089.cFinishPosition, CCLv_090.cFinishPosition,
		CCLv_091.cFinishPosition, CCLv_092.cFinishPosition, CCLv_093.cFinishPosition, CCLv_094.cFinishPosition, CCLv_095.cFinishPosition,
		CCLv_096.cFinishPosition, CCLv_097.cFinishPosition, CCLv_098.cFinishPosition, CCLv_099.cFinishPosition, CCLv_100.cFinishPosition,
		CCLv_101.cFinishPosition, CCLv_102.cFinishPosition, CCLv_103.cFinishPosition, CCLv_104.cFinishPosition, CCLv_105.cFinishPosition,
		CCLv_106.cFinishPosition, CCLv_107.cFinishPosition, CCLv_108.cFinishPosition
	};

	/**
	 * Same sharing and order as cFinishPosition. A CCLv class's field is stored as it stands, so
	 * if one holds null, its entry here is null too and must be tested before it is indexed.
	 */
	public static int[][] cShelterPosition = {
		CCLv_001.cShelterPosition, CCLv_002.cShelterPosition, CCLv_003.cShelterPosition, CCLv_004.cShelterPosition, CCLv_005.cShelterPosition,
		CCLv_006.cShelterPosition, CCLv_007.cShelterPosition, CCLv_008.cShelterPosition, CCLv_009.cShelterPosition, CCLv_010.cShelterPosition,
		CCLv_011.cShelterPosition, CCLv_012.cShelterPosition, CCLv_013.cShelterPosition, CCLv_014.cShelterPosition, CCLv_015.cShelterPosition,
		CCLv_016.cShelterPosition, CCLv_017.cShelterPosition, CCLv_018.cShelterPosition, CCLv_019.cShelterPosition, CCLv_020.cShelterPosition,
		CCLv_021.cShelterPosition, CCLv_022.cShelterPosition, CCLv_023.cShelterPosition, CCLv_024.cShelterPosition, CCLv_025.cShelterPosition,
		CCLv_026.cShelterPosition, CCLv_027.cShelterPosition, CCLv_028.cShelterPosition, CCLv_029.cShelterPosition, CCLv_030.cShelterPosition,
		CCLv_031.cShelterPosition, CCLv_032.cShelterPosition, CCLv_033.cShelterPosition, CCLv_034.cShelterPosition, CCLv_035.cShelterPosition,
		CCLv_036.cShelterPosition, CCLv_037.cShelterPosition, CCLv_038.cShelterPosition, CCLv_039.cShelterPosition, CCLv_040.cShelterPosition,
		CCLv_041.cShelterPosition, CCLv_042.cShelterPosition, CCLv_043.cShelterPosition, CCLv_044.cShelterPosition, CCLv_045.cShelterPosition,
		CCLv_046.cShelterPosition, CCLv_047.cShelterPosition, CCLv_048.cShelterPosition, CCLv_049.cShelterPosition, CCLv_050.cShelterPosition,
		CCLv_051.cShelterPosition, CCLv_052.cShelterPosition, CCLv_053.cShelterPosition, CCLv_054.cShelterPosition, CCLv_055.cShelterPosition,
		CCLv_056.cShelterPosition, CCLv_057.cShelterPosition, CCLv_058.cShelterPosition, CCLv_059.cShelterPosition, CCLv_060.cShelterPosition,
		CCLv_061.cShelterPosition, CCLv_062.cShelterPosition, CCLv_063.cShelterPosition, CCLv_064.cShelterPosition, CCLv_065.cShelterPosition,
		CCLv_066.cShelterPosition, CCLv_067.cShelterPosition, CCLv_068.cShelterPosition, CCLv_069.cShelterPosition, CCLv_070.cShelterPosition,
		CCLv_071.cShelterPosition, CCLv_072.cShelterPosition, CCLv_073.cShelterPosition, CCLv_074.cShelterPosition, CCLv_075.cShelterPosition,
		CCLv_076.cShelterPosition, CCLv_077.cShelterPosition, CCLv_078.cShelterPosition, CCLv_079.cShelterPosition, CCLv_080.cShelterPosition,
		CCLv_081.cShelterPosition, CCLv_082.cShelterPosition, CCLv_083.cShelterPosition, CCLv_084.cShelterPosition, CCLv_085.cShelterPosition,
		CCLv_086.cShelterPosition, CCLv_087.cShelterPosition, CCLv_088.cShelterPosition, CCLv_089.cShelterPosition, CCLv_090.cShelterPosition,
		CCLv_091.cShelterPosition, CCLv_092.cShelterPosition, CCLv_093.cShelterPosition, CCLv_094.cShelterPosition, CCLv_095.cShelterPosition,
		CCLv_096.cShelterPosition, CCLv_097.cShelterPosition, CCLv_098.cShelterPosition, CCLv_099.cShelterPosition, CCLv_100.cShelterPosition,
		CCLv_101.cShelterPosition, CCLv_102.cShelterPosition, CCLv_103.cShelterPosition, CCLv_104.cShelterPosition, CCLv_105.cShelterPosition,
		CCLv_106.cShelterPosition, CCLv_107.cShelterPosition, CCLv_108.cShelterPosition
	};

	/**
	 * Each entry is a level's int[][], so one value takes three indexes: cBallDepth[level][i][j].
	 * Both the outer and the inner arrays of a level are the CCLv class's own, so writes at either
	 * depth reach it. The inner arrays of one level may differ in length, as Java's nested arrays
	 * allow.
	 */
	public static int[][][] cBallDepth = {
		CCLv_001.cBallDepth, CCLv_002.cBallDepth, CCLv_003.cBallDepth, CCLv_004.cBallDepth, CCLv_005.cBallDepth, CCLv_006.cBallDepth,
		CCLv_007.cBallDepth, CCLv_008.cBallDepth, CCLv_009.cBallDepth, CCLv_010.cBallDepth, CCLv_011.cBallDepth, CCLv_012.cBallDepth,
		CCLv_013.cBallDepth, CCLv_014.cBallDepth, CCLv_015.cBallDepth, CCLv_016.cBallDepth, CCLv_017.cBallDepth, CCLv_018.cBallDepth,
		CCLv_019.cBallDepth, CCLv_020.cBallDepth, CCLv_021.cBallDepth, CCLv_022.cBallDepth, CCLv_023.cBallDepth, CCLv_024.cBallDepth,
		CCLv_025.cBallDepth, CCLv_026.cBallDepth, CCLv_027.cBallDepth, CCLv_028.cBallDepth, CCLv_029.cBallDepth, CCLv_030.cBallDepth,
		CCLv_031.cBallDepth, CCLv_032.cBallDepth, CCLv_033.cBallDepth, CCLv_034.cBallDepth, CCLv_035.cBallDepth, CCLv_036.cBallDepth,
		CCLv_037.cBallDepth, CCLv_038.cBallDepth, CCLv_039.cBallDepth, CCLv_040.cBallDepth, CCLv_041.cBallDepth, CCLv_042.cBallDepth,
		CCLv_043.cBallDepth, CCLv_044.cBallDepth, CCLv_045.cBallDepth, CCLv_046.cBallDepth, CCLv_047.cBallDepth, CCLv_048.cBallDepth,
		CCLv_049.cBallDepth, CCLv_050.cBallDepth, CCLv_051.cBallDepth, CCLv_052.cBallDepth, CCLv_053.cBallDepth, CCLv_054.cBallDepth,
		CCLv_055.cBallDepth, CCLv_056.cBallDepth, CCLv_057.cBallDepth, CCLv_058.cBallDepth, CCLv_059.cBallDepth, CCLv_060.cBallDepth,
		CCLv_061.cBallDepth, CCLv_062.cBallDepth, CCLv_063.cBallDepth, CCLv_064.cBallDepth, CCLv_065.cBallDepth, CCLv_066.cBallDepth,
		CCLv_067.cBallDepth, CCLv_068.cBallDepth, CCLv_069.cBallDepth, CCLv_070.cBallDepth, CCLv_071.cBallDepth, CCLv_072.cBallDepth,
		CCLv_073.cBallDepth, CCLv_074.cBallDepth, CCLv_075.cBallDepth, CCLv_076.cBallDepth, CCLv_077.cBallDepth, CCLv_078.cBallDepth,
		CCLv_079.cBallDepth, CCLv_080.cBallDepth, CCLv_081.cBallDepth, CCLv_082.cBallDepth, CCLv_083.cBallDepth, CCLv_084.cBallDepth,
		CCLv_085.cBallDepth, CCLv_086.cBallDepth, CCLv_087.cBallDepth, CCLv_088.cBallDepth, CCLv_089.cBallDepth, CCLv_090.cBallDepth,
		CCLv_091.cBallDepth, CCLv_092.cBallDepth, CCLv_093.cBallDepth, CCLv_094.cBallDepth, CCLv_095.cBallDepth, CCLv_096.cBallDepth,
		CCLv_097.cBallDepth, CCLv_098.cBallDepth, CCLv_099.cBallDepth, CCLv_100.cBallDepth, CCLv_101.cBallDepth, CCLv_102.cBallDepth,
		CCLv_103.cBallDepth, CCLv_104.cBallDepth, CCLv_105.cBallDepth, CCLv_106.cBallDepth, CCLv_107.cBallDepth, CCLv_108.cBallDepth
	};

	/**
	 * Same three-index shape as cBallDepth: for level index 10 this gives CCLv_011.cNoHitPosition,
	 * and cNoHitPosition[10].length is the number of inner arrays that class declares.
	 */
	public static int[][][] cNoHitPosition = {
		CCLv_001.cNoHitPosition, CCLv_002.cNoHitPosition, CCLv_003.cNoHitPosition, CCLv_004.cNoHitPosition, CCLv_005.cNoHitPosition,
		CCLv_006.cNoHitPosition, CCLv_007.cNoHitPosition, CCLv_008.cNoHitPosition, CCLv_009.cNoHitPosition, CCLv_010.cNoHitPosition,
		CCLv_011.cNoHitPosition, CCLv_012.cNoHitPosition, CCLv_013.cNoHitPosition, CCLv_014.cNoHitPosition, CCLv_015.cNoHitPosition,
		CCLv_016.cNoHitPosition, CCLv_017.cNoHitPosition, CCLv_018.cNoHitPosition, CCLv_019.cNoHitPosition, CCLv_020.cNoHitPosition,
		CCLv_021.cNoHitPosition, CCLv_022.cNoHitPosition, CCLv_023.cNoHitPosition, CCLv_024.cNoHitPosition, CCLv_025.cNoHitPosition,
		CCLv_026.cNoHitPosition, CCLv_027.cNoHitPosition, CCLv_028.cNoHitPosition, CCLv_029.cNoHitPosition, CCLv_030.cNoHitPosition,
		CCLv_031.cNoHitPosition, CCLv_032.cNoHitPosition, CCLv_033.cNoHitPosition, CCLv_034.cNoHitPosition, CCLv_035.cNoHitPosition,
		CCLv_036.cNoHitPosition, CCLv_037.cNoHitPosition, CCLv_038.cNoHitPosition, CCLv_039.cNoHitPosition, CCLv_040.cNoHitPosition,
		CCLv_041.cNoHitPosition, CCLv_042.cNoHitPosition, CCLv_043.cNoHitPosition, CCLv_044.cNoHitPosition, CCLv_045.cNoHitPosition,
		CCLv_046.cNoHitPosition, CCLv_047.cNoHitPosition, CCLv_048.cNoHitPosition, CCLv_049.cNoHitPosition, CCLv_050.cNoHitPosition,
		CCLv_051.cNoHitPosition, CCLv_052.cNoHitPosition, CCLv_053.cNoHitPosition, CCLv_054.cNoHitPosition, CCLv_055.cNoHitPosition,
		CCLv_056.cNoHitPosition, CCLv_057.cNoHitPosition, CCLv_058.cNoHitPosition, CCLv_059.cNoHitPosition, CCLv_060.cNoHitPosition,
		CCLv_061.cNoHitPosition, CCLv_062.cNoHitPosition, CCLv_063.cNoHitPosition, CCLv_064.cNoHitPosition, CCLv_065.cNoHitPosition,
		CCLv_066.cNoHitPosition, CCLv_067.cNoHitPosition, CCLv_068.cNoHitPosition, CCLv_069.cNoHitPosition, CCLv_070.cNoHitPosition,
		CCLv_071.cNoHitPosition, CCLv_072.cNoHitPosition, CCLv_073.cNoHitPosition, CCLv_074.cNoHitPosition, CCLv_075.cNoHitPosition,
		CCLv_076.cNoHitPosition, CCLv_077.cNoHitPosition, CCLv_078.cNoHitPosition, CCLv_079.cNoHitPosition, CCLv_080.cNoHitPosition,
		CCLv_081.cNoHitPosition, CCLv_082.cNoHitPosition, CCLv_083.cNoHitPosition, CCLv_084.cNoHitPosition, CCLv_085.cNoHitPosition,
		CCLv_086.cNoHitPosition, CCLv_087.cNoHitPosition, CCLv_088.cNoHitPosition, CCLv_089.cNoHitPosition, CCLv_090.cNoHitPosition,
		CCLv_091.cNoHitPosition, CCLv_092.cNoHitPosition, CCLv_093.cNoHitPosition, CCLv_094.cNoHitPosition, CCLv_095.cNoHitPosition,
		CCLv_096.cNoHitPosition, CCLv_097.cNoHitPosition, CCLv_098.cNoHitPosition, CCLv_099.cNoHitPosition, CCLv_100.cNoHitPosition,
		CCLv_101.cNoHitPosition, CCLv_102.cNoHitPosition, CCLv_103.cNoHitPosition, CCLv_104.cNoHitPosition, CCLv_105.cNoHitPosition,
		CCLv_106.cNoHitPosition, CCLv_107.cNoHitPosition, CCLv_108.cNoHitPosition
	};

	/**
	 * The last table built from the CCLv classes, with the same int[][] shape and sharing as
	 * cNoHitPosition. The table after it is filled from asset names instead and lists one or two
	 * names per level.
	 */
	public static int[][][] cCoinPosition = {
		CCLv_001.cCoinPosition, CCLv_002.cCoinPosition, CCLv_003.cCoinPosition, CCLv_004.cCoinPosition, CCLv_005.cCoinPosition,
		CCLv_006.cCoinPosition, CCLv_007.cCoinPosition, CCLv_008.cCoinPosition, CCLv_009.cCoinPosition, CCLv_010.cCoinPosition,
		CCLv_011.cCoinPosition, CCLv_012.cCoinPosition, CCLv_013.cCoinPosition, CCLv_014.cCoinPosition, CCLv_015.cCoinPosition,
		CCLv_016.cCoinPosition, CCLv_017.cCoinPosition, CCLv_018.cCoinPosition, CCLv_019.cCoinPosition, CCLv_020.cCoinPosition,
		CCLv_021.cCoinPosition, CCLv_022.cCoinPosition, CCLv_023.cCoinPosition, CCLv_024.cCoinPosition, CCLv_025.cCoinPosition,
		CCLv_026.cCoinPosition, CCLv_027.cCoinPosition, CCLv_028.cCoinPosition, CCLv_029.cCoinPosition, CCLv_030.cCoinPosition,
		CCLv_031.cCoinPosition, CCLv_032.cCoinPosition, CCLv_033.cCoinPosition, CCLv_034.cCoinPosition, CCLv_035.cCoinPosition,
		CCLv_036.cCoinPosition, CCLv_037.cCoinPosition, CCLv_038.cCoinPosition, CCLv_039.cCoinPosition, CCLv_040.cCoinPosition,
		CCLv_041.cCoinPosition, CCLv_042.cCoinPosition, CCLv_043.cCoinPosition, CCLv_044.cCoinPosition, CCLv_045.cCoinPosition,
		CCLv_046.cCoinPosition, CCLv_047.cCoinPosition, CCLv_048.cCoinPosition, CCLv_049.cCoinPosition, CCLv_050.cCoinPosition,
		CCLv_051.cCoinPosition, CCLv_052.cCoinPosition, CCLv_053.cCoinPosition, CCLv_054.cCoinPosition, CCLv_055.cCoinPosition,
		CCLv_056.cCoinPosition, CCLv_057.cCoinPosition, CCLv_058.cCoinPosition, CCLv_059.cCoinPosition, CCLv_060.cCoinPosition,
		CCLv_061.cCoinPosition, CCLv_062.cCoinPosition, CCLv_063.cCoinPosition, CCLv_064.cCoinPosition, CCLv_065.cCoinPosition,
		CCLv_066.cCoinPosition, CCLv_067.cCoinPosition, CCLv_068.cCoinPosition, CCLv_069.cCoinPosition, CCLv_070.cCoinPosition,
		CCLv_071.cCoinPosition, CCLv_072.cCoinPosition, CCLv_073.cCoinPosition, CCLv_074.cCoinPosition, CCLv_075.cCoinPosition,
		CCLv_076.cCoinPosition, CCLv_077.cCoinPosition, CCLv_078.cCoinPosition, CCLv_079.cCoinPosition, CCLv_080.cCoinPosition,
		CCLv_081.cCoinPosition, CCLv_082.cCoinPosition, CCLv_083.cCoinPosition, CCLv_084.cCoinPosition, CCLv_085.cCoinPosition,
		CCLv_086.cCoinPosition, CCLv_087.cCoinPosition, CCLv_088.cCoinPosition, CCLv_089.cCoinPosition, CCLv_090.cCoinPosition,
		CCLv_091.cCoinPosition, CCLv_092.cCoinPosition, CCLv_093.cCoinPosition, CCLv_094.cCoinPosition, CCLv_095.cCoinPosition,
		CCLv_096.cCoinPosition, CCLv_097.cCoinPosition, CCLv_098.cCoinPosition, CCLv_099.cCoinPosition, CCLv_100.cCoinPosition,
		CCLv_101.cCoinPosition, CCLv_102.cCoinPosition, CCLv_103.cCoinPosition, CCLv_104.cCoinPosition, CCLv_105.cCoinPosition,
		CCLv_106.cCoinPosition, CCLv_107.cCoinPosition, CCLv_108.cCoinPosition
	};

	// path files written by tools/gen_paths.py, one per line of the level
	public static String[][] cTrackData = {
		{ "path/lv001_0.bin" }, { "path/lv002_0.bin" }, { "path/lv003_0.bin", "path/lv003_1.bin" }, { "path/lv004_0.bin" },
		{ "path/lv005_0.bin" }, { "path/lv006_0.bin", "path/lv006_1.bin" }, { "path/lv007_0.bin" }, { "path/lv008_0.bin" },
		{ "path/lv009_0.bin" }, { "path/lv010_0.bin" }, { "path/lv011_0.bin" }, { "path/lv012_0.bin" },
		{ "path/lv013_0.bin" }, { "path/lv014_0.bin" }, { "path/lv015_0.bin" }, { "path/lv016_0.bin" },
		{ "path/lv017_0.bin", "path/lv017_1.bin" }, { "path/lv018_0.bin" }, { "path/lv019_0.bin" }, { "path/lv020_0.bin" },
		{ "path/lv021_0.bin" }, { "path/lv022_0.bin" }, { "path/lv023_0.bin" }, { "path/lv024_0.bin", "path/lv024_1.bin" },
		{ "path/lv025_0.bin" }, { "path/lv026_0.bin" }, { "path/lv027_0.bin" }, { "path/lv028_0.bin" },
		{ "path/lv029_0.bin", "path/lv029_1.bin" }, { "path/lv030_0.bin" }, { "path/lv031_0.bin" }, { "path/lv032_0.bin" },
		{ "path/lv033_0.bin" }, { "path/lv034_0.bin" }, { "path/lv035_0.bin" }, { "path/lv036_0.bin" },
		{ "path/lv037_0.bin" }, { "path/lv038_0.bin" }, { "path/lv039_0.bin" }, { "path/lv040_0.bin" },
		{ "path/lv041_0.bin" }, { "path/lv042_0.bin" }, { "path/lv043_0.bin" }, { "path/lv044_0.bin" },
		{ "path/lv045_0.bin" }, { "path/lv046_0.bin" }, { "path/lv047_0.bin" }, { "path/lv048_0.bin" },
		{ "path/lv049_0.bin" }, { "path/lv050_0.bin", "path/lv050_1.bin" }, { "path/lv051_0.bin" }, { "path/lv052_0.bin", "path/lv052_1.bin" },
		{ "path/lv053_0.bin" }, { "path/lv054_0.bin" }, { "path/lv055_0.bin" }, { "path/lv056_0.bin" },
		{ "path/lv057_0.bin" }, { "path/lv058_0.bin" }, { "path/lv059_0.bin" }, { "path/lv060_0.bin" },
		{ "path/lv061_0.bin" }, { "path/lv062_0.bin" }, { "path/lv063_0.bin" }, { "path/lv064_0.bin" },
		{ "path/lv065_0.bin" }, { "path/lv066_0.bin" }, { "path/lv067_0.bin" }, { "path/lv068_0.bin" },
		{ "path/lv069_0.bin" }, { "path/lv070_0.bin" }, { "path/lv071_0.bin" }, { "path/lv072_0.bin", "path/lv072_1.bin" },
		{ "path/lv073_0.bin", "path/lv073_1.bin" }, { "path/lv074_0.bin" }, { "path/lv075_0.bin" }, { "path/lv076_0.bin" },
		{ "path/lv077_0.bin" }, { "path/lv078_0.bin" }, { "path/lv079_0.bin" }, { "path/lv080_0.bin", "path/lv080_1.bin" },
		{ "path/lv081_0.bin", "path/lv081_1.bin" }, { "path/lv082_0.bin" }, { "path/lv083_0.bin" }, { "path/lv084_0.bin" },
		{ "path/lv085_0.bin" }, { "path/lv086_0.bin" }, { "path/lv087_0.bin" }, { "path/lv088_0.bin" },
		{ "path/lv089_0.bin" }, { "path/lv090_0.bin" }, { "path/lv091_0.bin" }, { "path/lv092_0.bin" },
		{ "path/lv093_0.bin" }, { "path/lv094_0.bin" }, { "path/lv095_0.bin" }, { "path/lv096_0.bin" },
		{ "path/lv097_0.bin" }, { "path/lv098_0.bin", "path/lv098_1.bin" }, { "path/lv099_0.bin" }, { "path/lv100_0.bin" },
		{ "path/lv101_0.bin" }, { "path/lv102_0.bin" }, { "path/lv103_0.bin" }, { "path/lv104_0.bin" },
		{ "path/lv105_0.bin" }, { "path/lv106_0.bin" }, { "path/lv107_0.bin" }, { "path/lv108_0.bin" }
	};
}
