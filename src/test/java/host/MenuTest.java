package host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.LandeTo.API.MoreGames;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.font.CCBitmapFont.HAlignment;
import com.dalretec.gbd.opengl.GL10;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCStaticVar;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/*
 * The menu screens as a player drives them. Positions are where the scenes draw their buttons:
 * menu Play 220,433, Help 141,433, More Games 64,433, sound 49,304, music 49,562; help's buttons
 * 80,277 (colour-blind) and 55,704 (return); the return button of stage and level select 31,729;
 * the centred stage card 236,432; level slot i at 322 - 100 * (i / 6), 146 + 118 * (i % 6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class MenuTest {
	final Play play = new Play();

	/** Starts the program and waits on the ready menu. */
	void toMenu() {
		play.start();
		play.run("wait 3", false);
	}

	@Test
	public void playAndHelpOpenTheirScreensAndBackLeavesOnceTheMenuIsReady() {
		play.start();
		while (play.scene() != CCMain.MenuScene)
			play.run("wait 0.02", false);
		// during the menu's fade-in Back does nothing
		play.run("back; wait 1", false);
		assertFalse(Play.ended());

		// Play spans 190..250 across and 363..503 down: beside it nothing, at its corner it opens
		play.run("tap 280 433; wait 1", false);
		assertEquals(CCMain.MenuScene, play.scene());
		play.run("tap 245 495; wait 1", false);
		assertEquals(CCMain.StageScene, play.scene());

		play.run("back; wait 1.5; tap 141 433; wait 1", false);
		assertEquals(CCMain.HelpScene1, play.scene());
		assertTrue(Gbd.canvas.getTextVisible(2));
		play.run("back; wait 1", false);
		assertEquals(CCMain.MenuScene, play.scene());
		assertFalse(Gbd.canvas.getTextVisible(2));

		play.run("back", false);
		assertTrue(Play.ended());
	}

	@Test
	public void moreGamesTakesTheBannerAwayUntilMainResumes() {
		toMenu();
		RelativeLayout layout = play.controller.get().getLayout();
		play.run("tap 64 433; wait 1", false);
		assertEquals(MoreGames.class.getName(), shadowOf(play.controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(-1, layout.indexOfChild(CCGameRenderer.cAdView.adView));

		play.run("pause; resume; wait 0.1", false);
		assertNotEquals(-1, layout.indexOfChild(CCGameRenderer.cAdView.adView));
	}

	@Test
	public void soundAndMusicTogglesAreReadBackByTheNextStart() {
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		toMenu();
		play.run("tap 49 304; wait 0.5; tap 49 562; wait 0.5", false);
		assertEquals(0, CCStaticVar.gSoundFlag);
		assertEquals(0, CCStaticVar.gMusicFlag);
		assertFalse(players.get(0).isPlaying());

		// a new start sets both on, then reads MarbleSaga.ini
		new Play().start();
		assertEquals(0, CCStaticVar.gSoundFlag);
		assertEquals(0, CCStaticVar.gMusicFlag);
	}

	@Test
	public void helpReturnsToThePausedGameAndItsColourBlindToggleIsSaved() {
		toMenu();
		play.run("tap 220 433; wait 1.5; tap 236 432; wait 1.5; tap 322 146; wait 1.5", false);
		// Back pauses the game; the pause panel slides in with its help button at 80,440
		play.run("back; wait 1.5; tap 80 440; wait 1", false);
		assertEquals(CCMain.HelpScene2, play.scene());

		play.run("tap 55 704; wait 1", false);
		assertEquals(CCMain.GameScene, play.scene());
		// the pause panel is still up: its help button answers again
		play.run("tap 80 440; wait 1", false);
		assertEquals(CCMain.HelpScene2, play.scene());

		play.run("tap 80 277; wait 0.5", false);
		assertEquals(1, CCStaticVar.gIsColorBlind);
		new Play().start();
		assertEquals(1, CCStaticVar.gIsColorBlind);
	}

	@Test
	public void stageSelectSwipesBetweenStagesAndOpensOnlyAnOpenOne() {
		toMenu();
		play.run("tap 220 433; wait 1.5; tap 31 729; wait 1.5", false);
		assertEquals(CCMain.MenuScene, play.scene());

		// 19 levels open: stages 0 and 1
		CCStaticVar.gLevelOpenNum = 19;
		play.run("tap 220 433; wait 1.5", false);
		// two quick swipes up bring stage 2 to the centre: locked, its card does nothing
		play.run("drag 236 600 236 300; wait 1; drag 236 600 236 300; wait 1; tap 236 432; wait 1", false);
		assertEquals(CCMain.StageScene, play.scene());
		play.run("drag 236 300 236 600; wait 1; tap 236 432; wait 1.5", false);
		assertEquals(CCMain.LevelScene, play.scene());
		assertEquals(1, CCStaticVar.gCurStage);
	}

	@Test
	public void levelSelectStartsAnOpenLevelWithTheGameMusic() throws IOException {
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// the device's data source of an asset is its place in the package
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
		toMenu();
		CCStaticVar.gLevelOpenNum = 2;
		play.run("tap 220 433; wait 1.5; tap 236 432; wait 1.5", false);
		// slot 2 is locked
		play.run("tap 322 382; wait 1", false);
		assertEquals(CCMain.LevelScene, play.scene());
		play.run("tap 31 729; wait 1.5", false);
		assertEquals(CCMain.StageScene, play.scene());

		play.run("tap 236 432; wait 1.5; tap 322 264; wait 1", false);
		assertEquals(CCMain.GameScene, play.scene());
		assertEquals(1, CCStaticVar.gCurLevel);
		try (AssetFileDescriptor game = play.controller.get().getAssets().openFd("audio/bgm_game.mp3")) {
			assertEquals(DataSource.toDataSource("asset at " + game.getStartOffset()), shadowOf(players.get(0)).getDataSource());
		}
		assertTrue(players.get(0).isPlaying());
	}

	// the engine's screen fitting, which the game does not call, on the listener main starts with
	@Test
	public void screenFittingKeepsTheAppShapeAndPlacesTheViewportByAlignment() {
		play.start();
		List<int[]> viewports = new ArrayList<>();
		Gbd.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glViewport"))
						viewports.add(new int[] { (int) args[0], (int) args[1], (int) args[2], (int) args[3] });
					return null;
				});
		// the 480 x 800 app in 300 x 800 of the 480 x 800 display: 300 x 500, up from the bottom
		Gbd.graphics.setPortrait(300, 800, HAlignment.CENTER);
		Gbd.graphics.setPortrait(300, 800, HAlignment.LEFT);
		assertArrayEquals(new int[] { 0, 150, 300, 500 }, viewports.get(0));
		assertArrayEquals(new int[] { 0, 300, 300, 500 }, viewports.get(1));
		assertEquals(480, Gbd.graphics.convertToScreenX(300));
		// in 480 x 400: 240 x 400, across from the left
		Gbd.graphics.setLandscape(480, 400, HAlignment.CENTER);
		assertArrayEquals(new int[] { 120, 0, 240, 400 }, viewports.get(2));
		assertEquals(800, Gbd.graphics.convertToScreenY(400));
	}
}
