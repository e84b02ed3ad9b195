/*
 * Builds the ball list for level 28 and checks the paths that init lays down in CCMapPath for both
 * of its lines. Each path ends on the level's finish position. It carries depth 1 outside the
 * level's depth range and the range's depth inside it. Hit is enabled everywhere except over the
 * no-hit range.
 */
package com.game.MarbleSaga.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;
import com.game.MarbleSaga.Data.CCLevelData;

@RunWith(RobolectricTestRunner.class)
public class CCBallListPathTest {

	@Test
	public void levelPathsEndAtTheFinishWithDepthAndNoHitRanges() {
		Gbd.app = Robolectric.buildActivity(CCAndroidApplication.class).create().get();
		// The static buffers are made before init, which fills them.
		CCStaticVar.creatBuffer();
		CCMapPath.creatBuff();
		CCBallList ballList = new CCBallList(new CCBallBlast(), new CCWaitingBall(), new CCLauncher(), null, null);
		int level = 28;    // two lines, each with one depth range and one no-hit range
		ballList.setCurLevelNum(level);
		ballList.init();

		for (int line = 0; line < 2; line++) {
			int len = CCMapPath.mPathLen[line];
			assertEquals(CCLevelData.cFinishPosition[level][line * 2], CCMapPath.mPathPoint[line][len - 1][0], 0.001f);
			assertEquals(CCLevelData.cFinishPosition[level][line * 2 + 1], CCMapPath.mPathPoint[line][len - 1][1], 0.001f);

			int[] depth = CCLevelData.cBallDepth[level][line];
			assertEquals(1, CCMapPath.mPathDepth[line][depth[0] - 1]);
			// depth[0] and depth[1] bound the range, both ends inclusive, and depth[2] is its
			// value; the point just before the range stays at 1.
			assertEquals(depth[2], CCMapPath.mPathDepth[line][depth[0]]);
			assertEquals(depth[2], CCMapPath.mPathDepth[line][depth[1]]);
			assertEquals(1, CCMapPath.mPathDepth[line][len - 1]);

			int[] noHit = CCLevelData.cNoHitPosition[level][line];
			// The no-hit range runs from noHit[0] to noHit[1] inclusive; the points on either side
			// keep hit on.
			assertTrue(CCMapPath.mPathHitDepth[line][noHit[0] - 1]);
			assertFalse(CCMapPath.mPathHitDepth[line][noHit[0]]);
			assertFalse(CCMapPath.mPathHitDepth[line][noHit[1]]);
			assertTrue(CCMapPath.mPathHitDepth[line][noHit[1] + 1]);
		}
	}
}
