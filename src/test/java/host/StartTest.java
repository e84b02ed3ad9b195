/*
 * Robolectric tests that start the game through Play on an 480x800 mdpi screen. The first follows
 * it from the logo to the menu, checks drawing through DeviceGL's call counts and music through
 * the MediaPlayers Robolectric creates, then pauses and resumes it. The second starts it on a set
 * device model and builds a listener that asks for GL 2.0. The last checks the timer's frame
 * stamp.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplicationConfiguration;
import com.dalretec.gbd.application.CCAndroidApplicationListen;
import com.dalretec.gbd.surfaceview.CCFixedResolutionStrategy;
import com.dalretec.gbd.utils.CCTimer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCStaticVar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.device.DeviceGL;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class StartTest {

	@Test
	public void mainStartsOnTheLogoFadesToTheMenuWithItsMusicAndPausesWithTheApp() {
		List<MediaPlayer> players = new ArrayList<>();
		// Collects every MediaPlayer as it is created, in order, so players.get(0) is the first
		// one the game made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Play play = new Play();
		play.start();
		CCAndroidApplicationListen listen = (CCAndroidApplicationListen) Gbd.graphics;
		// The engine's view must be the first child of the controller's layout.
		assertSame(listen.getView(), play.controller.get().getLayout().getChildAt(0));
		assertEquals(CCMain.LogoScene, play.scene());

		play.run("wait 3", false);
		assertEquals(CCMain.MenuScene, play.scene());
		assertTrue(DeviceGL.calls("glDrawElements") > 0);
		assertTrue(players.get(0).isPlaying());

		// the app's pause stops the music and the frames; its resume reaches the game on the next frame
		CCStaticVar.gIsPause = false;
		// Each frame clears the screen, so an unchanged glClear count after pause shows that no
		// frame was drawn while paused.
		int frames = DeviceGL.calls("glClear");
		play.run("pause", false);
		assertFalse(players.get(0).isPlaying());
		assertEquals(frames, DeviceGL.calls("glClear"));
		play.run("resume", false);
		assertTrue(players.get(0).isPlaying());
		assertTrue(CCStaticVar.gIsPause);
	}

	@Test
	public void engineComesUpOnAModelThatStaysOnGL10AndWhenGL20IsAskedFor() {
		ShadowBuild.setModel("MB200");
		Play play = new Play();
		play.start();
		assertSame(Gbd.gl, Gbd.graphics.getGLCommon());
		// the device's EGL offers a GL 2.0 config
		CCAndroidApplicationConfiguration config = new CCAndroidApplicationConfiguration();
		config.useGL20 = true;
		// A view must be built even though the device's EGL answers only with its RGB565 config.
		assertNotNull(new CCAndroidApplicationListen(play.controller.get(), null, config, new CCFixedResolutionStrategy(480, 800)).getView());
	}

	@Test
	public void timerKeepsTheLastFrameStampToTheNanosecond() {
		CCTimer.calculateDeltaTime(1000000000123L);
		// The trailing 123 ns must come back unchanged, so any rounding of the stamp fails this
		// check.
		assertEquals(1000000000123L, (long) CCTimer.getLastFrameTime());
	}
}
