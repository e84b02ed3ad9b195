/*
 * Drives the panels over a level through Play's scripted input and through direct calls on the
 * game's panel objects, then checks CCStaticVar and what the store yields after reload. Each test
 * gets a new LocalServer as proxy, answering the ad list with an empty array, then a started game
 * waiting on the menu; the server is stopped after each test. The part helper reaches into the
 * game scene's private fields, and clearChain forces a level to be won without playing it out.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Data.CCLevelData;
import com.game.MarbleSaga.Game.CCBall;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Game.CCWaitingBall;
import com.game.MarbleSaga.menu.CCFail;
import com.game.MarbleSaga.menu.CCPass;
import com.game.MarbleSaga.menu.CCPause;
import com.game.MarbleSaga.menu.CCRate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.LocalServer;

/** The panels over a level: pass, fail, pause and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class PanelTest {
	// From the menu: Play, then the centred stage card, landing on level select; the trailing "; "
	// lets a level tap be appended.
	static final String TO_LEVELS = "tap 220 433; wait 2; tap 236 432; wait 2; ";
	Play play = new Play();
	LocalServer server;

	@Before
	public void start() throws Exception {
		// The server is made proxy before play.start, so it is in place from the game's first
		// frame.
		server = new LocalServer();
		server.answers.put(LocalServer.AD_LIST, "[]".getBytes()); // no home ad over the level
		server.asProxy();
		play.start();
		play.run("wait 3", false);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** A part of the game scene. */
	static <T> T part(String name) throws Exception {
		// Two reflective reads: the cCGameScene field of CCGameRenderer.cMain, then the named
		// field of that scene; getDeclaredField finds only fields declared on the scene's own
		// class.
		return Play.field(Play.field(CCGameRenderer.cMain, "cCGameScene"), name);
	}

	/** Leaves the level's chain as after a long play: every ball created, all plain balls of the waiting ball's colour; then shoots each line's front ball. */
	void clearChain() throws Exception {
		Object list = part("cCBallList");
		CCWaitingBall waiting = part("cCWaitingBall");
		CCBall[][] balls = Play.field(list, "cCBall");
		int level = CCStaticVar.gCurLevel;
		// mCreatBallNum is private, so it is set by reflection to the level length plus half the
		// level index (for level 17: cLevelLength[17] + 8), the count the javadoc calls every ball
		// created.
		Field created = list.getClass().getDeclaredField("mCreatBallNum");
		created.setAccessible(true);
		created.setInt(list, CCLevelData.cLevelLength[level] + (level >> 1));
		for (int line = 0; line < CCLevelData.cLineNum[level]; line++) {
			CCBall front = null;
			for (CCBall ball : balls[line]) {
				// A colour of -1 marks an empty slot; every other ball is recoloured to match the
				// shot and made plain with mProp -1, and the one with the largest mPosition is
				// kept as the line's front.
				if (ball.mColor != -1) {
					ball.mColor = waiting.getBallColor();
					ball.mProp = -1;
					if (front == null || ball.mPosition > front.mPosition)
						front = ball;
				}
			}
			// If a line holds no coloured ball, front stays null and this throws
			// NullPointerException.
			play.run("tap " + front.mX + " " + front.mY + "; wait 1", false);
		}
	}

	static void reload() {
		CCMain.cCStore.checkFileIsExist();
	}

	@Test
	public void passAtLevel18CountsSavesPingsAndGoesOnToLevel19() throws Exception {
		CCStaticVar.gLevelOpenNum = 21; // as after passing level 15
		// Slot i sits at 322 - 100 * (i / 6), 146 + 118 * (i % 6); 122,736 gives i / 6 = 2 and i %
		// 6 = 5, so slot 17.
		play.run(TO_LEVELS + "tap 122 736; wait 12", false);
		assertEquals(17, CCStaticVar.gCurLevel);
		clearChain();
		play.run("wait 8", false);
		CCPass pass = part("cCPass");
		assertTrue(pass.getIsPass());
		int score = CCStaticVar.mLevelScore;
		assertTrue(score > 0);
		assertTrue(server.saw("/cust1?pd=com.game.MarbleSaga"));
		reload();
		assertEquals(score, CCStaticVar.gLevelTopScore[17]);
		assertEquals(CCStaticVar.mLevelStar, CCStaticVar.gLevelStar[17]);
		assertEquals(1, CCStaticVar.gCust1);
		assertEquals(0, CCStaticVar.gIsNewLevel[17]);

		// The pass panel's button at 70,440 moves on; level index 18 is the first of stage 1.
		play.run("tap 70 440; wait 2", false);
		assertFalse(pass.getIsPass());
		assertEquals(CCMain.GameScene, play.scene());
		assertEquals(18, CCStaticVar.gCurLevel);
		assertEquals(1, CCStaticVar.gCurStage);
	}

	@Test
	public void passRulesForStarsUnlocksAndTopScore() {
		CCPass pass = new CCPass();
		CCStaticVar.gCurLevel = 14;
		CCStaticVar.gLevelOpenNum = 17;
		CCStaticVar.gPlayTimes[14] = 9;
		// With 14 * 1.5 + 6 = 27, a level length L gives base = (int) ((L + 27) * 1.5) * 50,
		// computed in float and truncated.
		int base = (int) ((CCLevelData.cLevelLength[14] + 14 * 1.5f + 6) * 1.5f) * 50;
		// first pass, no time bonus after 240 s: each 7000 over the base is a star
		CCStaticVar.mLevelTime = 300;
		CCStaticVar.mLevelScore = base + 7000;
		pass.setPassEnable(6);
		assertEquals(2, CCStaticVar.gLevelStar[14]);
		assertEquals(base + 7000, CCStaticVar.gLevelTopScore[14]);
		assertEquals(0, CCStaticVar.gPlayTimes[14]);
		// the 18th level of the stage opens, and the first three of the next one
		assertEquals(21, CCStaticVar.gLevelOpenNum);

		// a replay opens nothing; 100 s under 240 adds 6000; stars stop at 3
		CCStaticVar.mLevelTime = 140;
		// Traced: 240 - 140 = 100 s early adds 6000, so the stored top score is base + 15000,
		// which would be four stars but is held to 3.
		CCStaticVar.mLevelScore = base + 9000;
		pass.setPassEnable(6);
		assertEquals(3, CCStaticVar.mLevelStar);
		assertEquals(3, CCStaticVar.gLevelStar[14]);
		assertEquals(base + 15000, CCStaticVar.gLevelTopScore[14]);
		assertEquals(21, CCStaticVar.gLevelOpenNum);

		// a poor replay still gets a star and keeps the best stars and score
		CCStaticVar.mLevelTime = 300;
		CCStaticVar.mLevelScore = 0;
		pass.setPassEnable(6);
		assertEquals(1, CCStaticVar.mLevelStar);
		assertEquals(3, CCStaticVar.gLevelStar[14]);
		assertEquals(base + 15000, CCStaticVar.gLevelTopScore[14]);

		// a first pass opens no level past the stage's end
		CCStaticVar.gCurLevel = 15;
		pass.setPassEnable(7);
		assertEquals(21, CCStaticVar.gLevelOpenNum);
	}

	@Test
	public void passPingsOnceAtLevels18And54And90() throws Exception {
		// Indices 17, 53 and 89 are levels 18, 54 and 90; each is passed twice to show a ping goes
		// out only once, and 16 shows other levels send none.
		for (int level : new int[] { 17, 17, 16, 53, 53, 89, 89 }) {
			CCStaticVar.gCurLevel = level;
			new CCPass().setPassEnable(0);
		}
		List<String> pings = new ArrayList<>();
		String uri;
		// Each poll waits up to 3 s, so the loop ends after 3 s with no new request.
		while ((uri = server.requests.poll(3, TimeUnit.SECONDS)) != null)
			if (uri.contains("/BasCount/cust"))
				pings.add(uri.replaceAll(".*/BasCount/", ""));
		// Sorting makes the comparison independent of the order in which requests arrived.
		pings.sort(null);
		assertEquals(List.of("cust1?pd=com.game.MarbleSaga", "cust2?pd=com.game.MarbleSaga", "cust3?pd=com.game.MarbleSaga"), pings);
		reload();
		assertEquals(3, CCStaticVar.gCust1 + CCStaticVar.gCust2 + CCStaticVar.gCust3);
	}

	@Test
	public void failWhenTheChainReachesTheHoleThenRetry() throws Exception {
		// Slot 0 opens level index 0; the loop then lets up to 120 s of play pass until the chain
		// reaches the hole.
		play.run(TO_LEVELS + "tap 322 146", false);
		CCFail fail = part("cCFail");
		for (int s = 0; s < 120 && !fail.getIsFail(); s++)
			play.run("wait 1", false);
		assertTrue(fail.getIsFail());
		assertEquals(1, CCStaticVar.gPlayTimes[0]); // its minute of play

		// The fail panel's button at 70,320 retries, which counts as a further play.
		play.run("wait 1; tap 70 320; wait 1", false);
		assertFalse(fail.getIsFail());
		assertEquals(2, CCStaticVar.gPlayTimes[0]); // and the retry
		play.run("wait 10", false);
		assertTrue(CCStaticVar.gProgress > 0);
		assertEquals(CCMain.GameScene, play.scene());
	}

	@Test
	public void repeatedFailuresSlowTheChain() {
		int[] progress = new int[2];
		for (int i = 0; i < 2; i++) {
			// Both rounds start level 0 directly, first with 0 earlier plays and then with 52, and
			// compare how far the chain gets in 20 s.
			CCStaticVar.gPlayTimes[0] = i * 52;
			CCStaticVar.gCurLevel = 0;
			CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
			play.run("wait 20", false);
			progress[i] = CCStaticVar.gProgress;
		}
		assertTrue(progress[1] < progress[0]);
	}

	@Test
	public void pauseOnAppResumeButtonAndBackHandsOnToHelpAndBack() throws Exception {
		play.run(TO_LEVELS + "tap 322 146; wait 12", false);
		CCPause pause = part("cCPause");
		// Pausing and resuming the app leaves the pause panel up, and level time stands still
		// until its resume button at 322,440.
		play.run("pause; resume; wait 1", false);
		assertTrue(pause.getIsPause());
		float time = CCStaticVar.mLevelTime;
		play.run("wait 1", false);
		assertEquals(time, CCStaticVar.mLevelTime, 0);
		play.run("tap 322 440; wait 1", false);
		assertFalse(pause.getIsPause());
		assertTrue(CCStaticVar.mLevelTime > time);

		// 458,778 is the in-game pause button and 80,440 the panel's help button.
		play.run("tap 458 778; wait 1; tap 80 440; wait 1", false);
		assertEquals(CCMain.HelpScene2, play.scene());
		play.run("back; wait 1", false);
		assertEquals(CCMain.GameScene, play.scene());
		assertTrue(pause.getIsPause());
		// Back during play pauses again; 158,440 then leaves for level select.
		play.run("tap 322 440; wait 1; back; wait 1", false);
		assertTrue(pause.getIsPause());
		play.run("tap 158 440; wait 1", false);
		assertEquals(CCMain.LevelScene, play.scene());
	}

	@Test
	public void pauseRestartsTheLevelAndSavesItsToggles() throws Exception {
		play.run(TO_LEVELS + "tap 322 146; wait 20", false);
		// 80,350 and 80,530 turn sound and music off; 240,440 below restarts the level.
		play.run("tap 458 778; wait 1; tap 80 350; wait 1; tap 80 530; wait 1", false);
		reload();
		assertEquals(0, CCStaticVar.gSoundFlag);
		assertEquals(0, CCStaticVar.gMusicFlag);
		assertTrue(CCStaticVar.gProgress > 0);
		play.run("tap 240 440; wait 2", false);
		assertFalse(((CCPause) part("cCPause")).getIsPause());
		assertEquals(0, CCStaticVar.gProgress);
		assertEquals(0, CCStaticVar.mLevelTime, 0);
	}

	@Test
	public void rateAfterTwentyMinutesFromLevel19OpensTheStore() throws Exception {
		CCStaticVar.gLevelOpenNum = 21;
		// Moves the rate clock back 1,200,001 ms, one past 20 minutes.
		CCStaticVar.gRateTime -= 20 * 60 * 1000 + 1; // as after 20 minutes of play
		// One 400-pixel swipe up centres stage 1, whose slot 0 is level index 18.
		play.run("tap 220 433; wait 2; drag 236 600 236 200; wait 1; tap 236 432; wait 2; tap 322 146; wait 2", false);
		assertEquals(18, CCStaticVar.gCurLevel);
		CCRate rate = part("cCRate");
		assertTrue(rate.getIsRate());
		play.run("tap 130 440; wait 1", false);
		assertFalse(rate.getIsRate());
		Intent store = shadowOf(play.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.game.MarbleSaga", store.getDataString());
		reload();
		assertEquals(1, CCStaticVar.gIsRate);
	}

	@Test
	public void rateWithNoStoreOnTheDeviceSavesTheAnswerAndPlaysOn() throws Exception {
		// With this set, Robolectric throws ActivityNotFoundException on starting an intent no
		// activity resolves.
		shadowOf(play.controller.get().getApplication()).checkActivities(true); // nothing opens a market link
		CCStaticVar.gRateTime -= 20 * 60 * 1000 + 1;
		assertTrue(rateShownAt(18));
		play.run("tap 130 440; wait 1", false);
		assertFalse(Play.ended());
		assertFalse(((CCRate) part("cCRate")).getIsRate());
		reload();
		assertEquals(1, CCStaticVar.gIsRate);
	}

	/** Opens a level as level select does, and lets its panels settle. */
	boolean rateShownAt(int level) throws Exception {
		// Skips level select by setting the level and switching the scene directly.
		CCStaticVar.gCurLevel = level;
		CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
		play.run("wait 1", false);
		return ((CCRate) part("cCRate")).getIsRate();
	}

	@Test
	public void rateWaitsTwentyMinutesAndLevel19LaterAsksNextRunNeverNotAgain() throws Exception {
		// Before 20 minutes have passed the prompt stays hidden even at level index 18, and
		// afterwards level index 17 does not show it.
		assertFalse(rateShownAt(18));
		CCStaticVar.gRateTime -= 20 * 60 * 1000 + 1;
		assertFalse(rateShownAt(17));
		assertTrue(rateShownAt(18));
		// 130,338 is later, 130,542 never and 130,440 the store button.
		play.run("tap 130 338; wait 1", false); // later
		assertFalse(rateShownAt(18));
		reload();
		assertEquals(0, CCStaticVar.gIsRate);

		// Clearing gRateCancel stands for the next run; later is kept in memory only, since
		// gIsRate stays 0.
		CCStaticVar.gRateCancel = false; // as in the next run
		assertTrue(rateShownAt(18));
		play.run("tap 130 542; wait 1", false); // never
		assertNull(shadowOf(play.controller.get()).getNextStartedActivity());
		reload();
		assertEquals(1, CCStaticVar.gIsRate);
		assertFalse(rateShownAt(18));
	}
}
