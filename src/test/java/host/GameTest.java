package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.math.MathUtils;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Data.CCLevelData;
import com.game.MarbleSaga.Game.CCBall;
import com.game.MarbleSaga.Game.CCBallList;
import com.game.MarbleSaga.Game.CCMapPath;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Game.CCWaitingBall;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/*
 * Play a level. Level 1: the launcher stands at (224,335); the chain enters at the top right,
 * comes down x=446 and back up x=398 beside the launcher, so a shot to the right meets the x=398
 * column with the x=446 column behind it. Shooting opens once the chain has rushed in.
 * The random numbers are seeded. Where the random entry would make a case unreachable, the colours of a few balls
 * of the chain are set in place (paint).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class GameTest {
	static final int SX = 224, SY = 335;

	Play play = new Play();
	CCBallList list;
	CCWaitingBall waiting;
	CCBall[] chain;

	@Test
	public void aLevelEnteredFromTheMenusIsShotAtByDragAndReleaseUntilABlastScores() throws Exception {
		start();
		play.run("wait 3; tap 220 433; wait 2; tap 236 432; wait 2; tap 322 146; wait 1", false);
		assertEquals(CCMain.GameScene, play.scene());
		openFire();
		// aim from the launcher at the nearest ball of the waiting ball's colour
		for (int shot = 0; shot < 10 && CCStaticVar.mLevelScore == 0; shot++) {
			int k = -1;
			for (int i = 0; i < chain.length; i++)
				if (chain[i].mColor == waiting.getBallColor() && chain[i].mPosition > 40
						&& (k < 0 || dist(chain[i], SX, SY) < dist(chain[k], SX, SY)))
					k = i;
			play.run("drag " + SX + " " + SY + " " + (int) chain[k].mX + " " + (int) chain[k].mY + "; wait 1.5", false);
		}
		assertTrue(CCStaticVar.mLevelScore >= 150);
	}

	@Test
	public void threeOfAColourBlastTwoDoNotAndBlastsInARowRaiseTheChainScoreTillAShotIsLost() throws Exception {
		enterLevel1();
		int k = ballNear(398, 280), a = waiting.getBallColor();
		int[] o = others(a);
		// the shot and one ball of its colour: no blast
		paint(k - 2, o[0], o[1], a, o[2], o[0]);
		shoot(k, k, 1.5);
		assertEquals(0, CCStaticVar.mLevelScore);

		int[] gains = new int[3];
		for (int i = 0; i < 3; i++) {
			if (i == 2)    // straight down, where the chain has not come yet: the shot is lost
				play.run("tap " + SX + " 700; wait 1", false);
			k = ballNear(398, 280);
			a = waiting.getBallColor();
			o = others(a);
			paint(k - 2, o[0], o[1], a, a, o[2], o[0]);
			int score = CCStaticVar.mLevelScore;
			shoot(k, k + 1, 1.5);
			gains[i] = CCStaticVar.mLevelScore - score;
		}
		// three balls at 50, +5 a ball for the second blast in a row, back to 50 after the miss
		assertEquals(150, gains[0]);
		assertEquals(165, gains[1]);
		assertEquals(150, gains[2]);
	}

	@Test
	public void aRetreatThatMeetsItsColourBlastsAsComboAndAShotThroughAGapEarnsTheGapBonus() throws Exception {
		enterLevel1();
		// C B B [A A] B D: the A's blast, the B's meet and blast as a combo, C and D differ and stop it
		int k = ballNear(398, 280), a = waiting.getBallColor();
		int[] o = others(a);
		paint(k - 3, o[1], o[0], o[0], a, a, o[0], o[2]);
		shoot(k, k + 1, 0.5);
		assertEquals(150, CCStaticVar.mLevelScore);
		play.run("wait 1.5", false);
		assertEquals(150 + (1 * 60 + 50) * 3, CCStaticVar.mLevelScore);
		assertEquals(2, CCStaticVar.gComboCount);

		for (int i = 0; i < 50 && gapAfter() >= 0; i++)
			play.run("wait 0.1", false);
		// five balls blast and leave a gap on the x=398 column (the sides differ, the front part holds)
		k = ballNear(398, 280);
		a = waiting.getBallColor();
		o = others(a);
		paint(k - 2, o[0], o[1], a, a, a, a, o[2], o[0]);
		shoot(k + 1, k + 2, 0.5);
		int g = gapAfter(), score = CCStaticVar.mLevelScore;
		float[] centre = CCMapPath.mPathPoint[0][(chain[g].mPosition + chain[g + 1].mPosition) / 2];
		// a pair of the waiting colour on the x=446 column, seen from the launcher through the gap
		int t = ballBeyond(centre[0], centre[1]);
		a = waiting.getBallColor();
		o = others(a);
		paint(t - 1, o[0], a, a, o[1]);
		shoot(t, t, 1.5);
		assertEquals(1, CCStaticVar.gGapCount);
		assertEquals(((3 - 1) * 5 + 50) * 3 + 300, CCStaticVar.mLevelScore - score);
	}

	@Test
	public void aShotThatPassesBesideAGapWithoutCrossingItEarnsNoGapBonus() throws Exception {
		enterLevel1();
		for (int i = 0; i < 100 && front() < 1720; i++)
			play.run("wait 0.1", false);
		// five balls blast at the foot of the x=158 column: a gap round the bend up to x=206
		int k = ballNear(158, 185), a = waiting.getBallColor();
		int[] o = others(a);
		paint(k - 2, o[0], o[1], a, a, a, a, o[2], o[0]);
		shoot(k + 1, k + 2, 0.5);
		assertTrue(gapAfter() >= 0);
		// a pair on the x=110 column, shot from below the bend: the flight passes under it, never over the path
		int t = ballNear(110, 195);
		a = waiting.getBallColor();
		o = others(a);
		paint(t - 2, o[0], a, a, o[1]);
		int score = CCStaticVar.mLevelScore;
		shoot(t, t, 1.5);
		assertEquals(0, CCStaticVar.gGapCount);
		assertEquals(((2 - 1) * 5 + 50) * 3, CCStaticVar.mLevelScore - score);
	}

	@Test
	public void aLevelWhoseDataPlacesACoinPlaysOn() throws Exception {
		int[][] coins = CCLevelData.cCoinPosition[0];
		CCLevelData.cCoinPosition[0] = new int[][] { { 1, 0 }, { 300, 400 }, { 200, 400 } };    // creatCoin picks place 1 + random(1)
		try {
			enterLevel1();
			play.run("wait 11", false);    // a coin is due after 10 s of play
			assertFalse(Play.ended());
		} finally {
			CCLevelData.cCoinPosition[0] = coins;
		}
	}

	@Test
	public void aRunThatReachesTheRearSlotBlastsExactlyTheBallsItCountsAndNoOtherBallIsLost() throws Exception {
		start();
		play.run("wait 3", false);
		CCStaticVar.gCurLevel = 1;    // level 2: the chain enters in sight of the launcher
		CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
		openFire();
		// just after a ball entered, from the rear slot: A A A B C D; the shot (A) lands after the third A
		for (int i = 0; i < 50 && chain[0].mPosition > 6; i++)
			play.run("wait 0.02", false);
		int a = waiting.getBallColor();
		int[] o = others(a);
		paint(0, a, a, a, o[0], o[1], o[2]);
		shoot(2, 3, 0.45);
		// the rear slot never joins a run: three balls count and go, the rear A and B C D stay
		assertEquals(3 * 50, CCStaticVar.mLevelScore);
		int[] left = { a, o[0], o[1], o[2] };
		for (int i = 0; i < 4; i++)
			assertEquals(left[i], chain[i].mColor);
	}

	@Test
	public void theLauncherSwapsDifferentColoursOnceShootingIsOpenAndTimeAndProgressCountOnlyInPlay() throws Exception {
		start();
		play.run("wait 3", false);
		CCStaticVar.gCurLevel = 0;
		CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
		play.run("wait 3", false);
		// during the level banner and the entry: no time, no progress, no swap
		bind();
		waiting.setBallColor(others(waiting.getBallNextColor())[0]);
		int current = waiting.getBallColor(), next = waiting.getBallNextColor();
		play.run("tap " + SX + " " + SY + "; wait 0.5", false);
		assertEquals(current, waiting.getBallColor());
		assertEquals(0, CCStaticVar.mLevelTime, 0);
		assertEquals(0, CCStaticVar.gProgress);

		openFire();
		play.run("tap " + SX + " " + SY + "; wait 0.5", false);
		assertEquals(next, waiting.getBallColor());
		assertEquals(current, waiting.getBallNextColor());
		// the same colours swap to no change; a prop ball (7: arrow) does not swap
		waiting.setBallColor(current);
		play.run("tap " + SX + " " + SY + "; wait 0.5", false);
		assertEquals(current, waiting.getBallColor());
		waiting.setBallColor(7);
		play.run("tap " + SX + " " + SY + "; wait 0.5", false);
		assertEquals(7, waiting.getBallColor());
		assertEquals(current, waiting.getBallNextColor());

		// progress: balls entered of the level's 120; time: seconds of play, standing still in pause
		int onBoard = 0;
		for (CCBall b : chain)
			if (b.mColor != -1)
				onBoard++;
		assertEquals(onBoard * 100 / 120, CCStaticVar.gProgress);
		float time = CCStaticVar.mLevelTime;
		play.run("wait 1", false);
		assertEquals(time + 1, CCStaticVar.mLevelTime, 0.01);
		play.run("back", false);
		time = CCStaticVar.mLevelTime;
		play.run("wait 1", false);
		assertEquals(time, CCStaticVar.mLevelTime, 0);
	}

	@Test
	public void propsOnABlastedBallArmTheNextShotArrowFireballAndSameColour() throws Exception {
		enterLevel1();
		// arrow: this shot and five more each take away the one ball they hit, for no score
		blastWithProp(4);
		int score = CCStaticVar.mLevelScore;
		for (int i = 0; i < 6; i++) {
			assertEquals(7, waiting.getBallColor());
			int t = ballNear(398, 280), removed = removed();
			paint(t - 2, 0, 1, 2, 1, 3);    // the balls beside it close up and stay
			shoot(t, t, 0.5);
			assertEquals(removed + 1, removed());
		}
		assertTrue(waiting.getBallColor() < 6);
		assertEquals(score, CCStaticVar.mLevelScore);

		// fireball: shot up at the top row, it takes away every ball it flies over
		blastWithProp(5);
		assertEquals(8, waiting.getBallColor());
		int removed = removed();
		play.run("tap " + SX + " 65; wait 0.5", false);
		assertTrue(removed() - removed > 1);

		// same colour: the next shot clears every ball of the colour it hits
		blastWithProp(3);
		assertEquals(6, waiting.getBallColor());
		int t = ballNear(398, 280), c = chain[t].mColor;
		shoot(t, t, 0.3);
		// (new balls refill the rear at once, in the colours the entry draws)
		for (CCBall b : chain)
			assertTrue(b.mColor != c || b.mPosition < 300);
	}

	@Test
	public void propsOnABlastedBallActOnTheChainStopBackAndBomb() throws Exception {
		enterLevel1();
		float front = front();
		play.run("wait 1", false);
		float speed = front() - front;
		// stop: the chain crawls for six seconds
		blastWithProp(2);
		play.run("wait 1", false);
		front = front();
		play.run("wait 1", false);
		assertTrue(front() - front < speed / 2);
		// back: the chain runs backwards
		blastWithProp(1);
		front = front();
		play.run("wait 1", false);
		assertTrue(front() < front);
		// bomb: the balls around it (on both columns) go with the pair
		int removed = removed();
		blastWithProp(0);
		assertTrue(removed() - removed > 8);
	}

	static double dist(CCBall b, float x, float y) {
		return Math.hypot(b.mX - x, b.mY - y);
	}

	void start() throws Exception {
		((Random) Play.field(MathUtils.class, "mRandom")).setSeed(1);
		play.start();
	}

	/** Enters level 1 as the level screen does once its fade ends, then plays until shooting opens. */
	void enterLevel1() throws Exception {
		start();
		play.run("wait 3", false);
		CCStaticVar.gCurLevel = 0;
		CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
		openFire();
	}

	void bind() throws Exception {
		Object scene = Play.field(CCGameRenderer.cMain, "cCGameScene");
		list = (CCBallList) Play.field(scene, "cCBallList");
		waiting = (CCWaitingBall) Play.field(scene, "cCWaitingBall");
		chain = ((CCBall[][]) Play.field(list, "cCBall"))[0];
	}

	/** Plays on until the chain has rushed in and shooting opens. */
	void openFire() throws Exception {
		bind();
		for (int i = 0; i < 200 && !list.checkIsShotEnable(); i++)
			play.run("wait 0.1", false);
		assertTrue(list.checkIsShotEnable());
	}

	/**
	 * Blasts a pair of the waiting colour and the shot, one of the pair carrying a prop, on the
	 * x=398 column; the balls beside them share a colour, so the chain closes up again.
	 */
	void blastWithProp(int prop) {
		int k = ballNear(398, 280), a = waiting.getBallColor();
		int[] o = others(a);
		paint(k - 2, o[0], o[1], a, a, o[1], o[2]);
		chain[k + 1].mProp = prop;
		shoot(k, k + 1, 1.5);
	}

	/** Balls taken off the chain so far: those entered less those on it (a shot that joins it counts as one back). */
	int removed() throws Exception {
		int n = (Integer) Play.field(list, "mCreatBallNum");
		for (CCBall b : chain)
			if (b.mColor != -1)
				n--;
		return n;
	}

	float front() {
		float front = 0;
		for (CCBall b : chain)
			if (b.mColor != -1)
				front = Math.max(front, b.mPosition);
		return front;
	}

	/** Slot of the ball nearest a screen point. */
	int ballNear(float x, float y) {
		int k = -1;
		for (int i = 0; i < chain.length; i++)
			if (chain[i].mColor != -1 && (k < 0 || dist(chain[i], x, y) < dist(chain[k], x, y)))
				k = i;
		return k;
	}

	/** Sets the colours of the balls from slot k on, without props. */
	void paint(int k, int... colours) {
		for (int i = 0; i < colours.length; i++) {
			chain[k + i].mColor = colours[i];
			chain[k + i].mProp = -1;
		}
	}

	/** The three other colours of level 1 (0 to 3). */
	static int[] others(int colour) {
		int[] o = new int[3];
		for (int c = 0, i = 0; c < 4; c++)
			if (c != colour)
				o[i++] = c;
		return o;
	}

	/** Taps (presses and releases) between two balls, so the shot flies there, and plays on. */
	void shoot(int k1, int k2, double seconds) {
		play.run("tap " + (int) (chain[k1].mX + chain[k2].mX) / 2 + " " + (int) (chain[k1].mY + chain[k2].mY) / 2 + "; wait " + seconds, false);
	}

	/** Slot of the last ball before a gap in the chain, or -1. */
	int gapAfter() {
		for (int i = 0; i + 1 < chain.length; i++)
			if (chain[i].mColor != -1 && chain[i + 1].mColor != -1 && chain[i + 1].mPosition - chain[i].mPosition > 40)
				return i;
		return -1;
	}

	/** Slot of the ball nearest the line from the launcher through a point, beyond that point. */
	int ballBeyond(float x, float y) {
		double len = Math.hypot(x - SX, y - SY), ux = (x - SX) / len, uy = (y - SY) / len;
		int k = -1;
		double best = 0;
		for (int i = 0; i < chain.length; i++) {
			double dx = chain[i].mX - SX, dy = chain[i].mY - SY, off = Math.abs(dx * uy - dy * ux);
			if (chain[i].mColor != -1 && dx * ux + dy * uy > len + 40 && (k < 0 || off < best)) {
				k = i;
				best = off;
			}
		}
		return k;
	}
}
