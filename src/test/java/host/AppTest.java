/*
 * Runs the whole app under Robolectric on a 480 x 800 mdpi screen, with the engine, game and ad
 * packages instrumented. It drives the app with Play scripts of waits, taps, pause and resume. It
 * checks that the banner hides on resume and returns two seconds later. It checks that the home ad
 * is fetched from LocalServer, counted when opened and when left, and shown from storage on the
 * next start. It also checks that an exception in a frame is written to /sdcard/temp/error.txt and
 * ends the process.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.LandeTo.API.CCHomeAdsActivity;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCStaticVar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.LocalServer;

/** The app's services: banner ad, home ads, crash log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class AppTest {

	@Test
	public void bannerIsHiddenWhenTheAppResumesAndShownTwoSecondsLater() {
		Play play = new Play();
		play.start();
		View banner = CCGameRenderer.cAdView.adView;
		assertSame(play.controller.get().getLayout(), banner.getParent());
		// After 3 s of play the banner is shown.
		play.run("wait 3", false);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// At 1.9 s after resume the banner is still hidden; 0.2 s more, at 2.1 s, it shows.
		play.run("pause; resume; wait 1.9", false);
		assertEquals(View.GONE, banner.getVisibility());
		play.run("wait 0.2", false);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void startShowsTheHomeAdOfTheMakersServerAndCountsItsFlow() throws Exception {
		// the maker's server, on this machine
		LocalServer server = new LocalServer();
		// The app's requests reach this server, whose log saw and requests read.
		server.asProxy();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			Play play = new Play();
			play.start();
			play.run("wait 1", false);
			// started waits for the ad activity, which the game starts from another thread.
			Intent shown = started(play);
			assertEquals(CCHomeAdsActivity.class.getName(), shown.getComponent().getClassName());
			assertTrue(server.saw("/adAll?pd=com.game.MarbleSaga"));
			assertTrue(server.saw("/ad/home1.png"));

			// the device opens the ad; a tap on its free button opens the store page
			CCHomeAdsActivity ad = Robolectric.buildActivity(CCHomeAdsActivity.class, shown).setup().get();
			assertTrue(server.saw("/adinflow?pd=com.game.MarbleSaga"));
			View picture = ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
			// The tap lands at (60, 447) of a 320 x 480 layout, scaled to the picture's size,
			// where the free button is.
			long t = SystemClock.uptimeMillis();
			picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
					60 * picture.getWidth() / 320f, 447 * picture.getHeight() / 480f, 0));
			assertEquals("market://details?id=com.example.freegame", shadowOf(ad).getNextStartedActivity().getDataString());
			assertTrue(ad.isFinishing());
			assertTrue(server.saw("/adoutflow?pd=com.game.MarbleSaga"));

			// the next start shows the stored picture without fetching it again
			play = new Play();
			play.start();
			play.run("wait 1", false);
			shown = started(play);
			assertEquals(CCHomeAdsActivity.class.getName(), shown.getComponent().getClassName());
			// On the second start the only request is the ad list, so home1.png is not fetched
			// again.
			assertTrue(server.requests.poll().contains("/adAll?pd="));
			assertNull(server.requests.poll());
		} finally {
			server.stop();
		}
	}

	//the activity the game starts from the ad's own thread
	static Intent started(Play play) throws InterruptedException {
		// Polls every 50 ms, up to 100 times (5 s), and returns null if nothing was started.
		Intent intent = null;
		for (int i = 0; i < 100 && intent == null; i++) {
			Thread.sleep(50);
			intent = shadowOf(play.controller.get()).getNextStartedActivity();
		}
		return intent;
	}

	@Test
	public void exceptionInAFrameIsLoggedAndEndsTheProcess() throws Exception {
		File sdcard = new File("/sdcard");
		// Remembered so the finally block removes /sdcard only if the test created it.
		boolean hadSdcard = sdcard.exists();
		File log = new File("/sdcard/temp/error.txt");
		try {
			Play play = new Play();
			play.start();
			// a damaged save: a colour-blind flag the help button never gives
			CCStaticVar.gIsColorBlind = 2;
			// The taps lead through the menus into the game scene, where the bad flag is read and
			// throws.
			play.run("wait 3; tap 220 433; wait 2; tap 236 432; wait 2; tap 322 146; wait 1", false);
			assertEquals(CCMain.GameScene, play.scene());
			assertTrue(Play.ended());
			// The log holds the exception's toString first, then one "at" line per stack frame.
			String[] lines = new String(Files.readAllBytes(log.toPath())).split("\n");
			assertTrue(lines[0].startsWith("java.lang.ArrayIndexOutOfBoundsException"));
			assertTrue(lines[1].startsWith("at com.game.MarbleSaga."));
			assertTrue(lines[lines.length - 1].startsWith("at "));
		} finally {
			log.delete();
			new File("/sdcard/temp").delete();
			if (!hadSdcard)
				sdcard.delete();
		}
	}
}
