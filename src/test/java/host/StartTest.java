package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplicationListen;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCStaticVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.DeviceGL;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class StartTest {

	@Test
	public void mainComesUpOnTheLogoAndTheRendererGetsFramesPauseAndResume() {
		Play play = new Play();
		play.start();
		CCAndroidApplicationListen listen = (CCAndroidApplicationListen) Gbd.graphics;
		assertSame(listen, play.renderer);
		assertSame(listen.getView(), play.controller.get().getLayout().getChildAt(0));
		assertTrue(CCStaticVar.gBallColorPool[8]);
		assertEquals(CCMain.LogoScene, CCGameRenderer.cMain.getGameCtrl());

		// frames are given here directly: with the placeholder engine a frame's game code fails
		// and the game ends its process, after which the start gives no more frames
		play.renderer.onDrawFrame(play.gl);
		assertEquals(1, DeviceGL.calls("glClear"));
		CCStaticVar.gIsPause = false;
		play.controller.pause().resume();
		play.renderer.onDrawFrame(play.gl);
		assertTrue(CCStaticVar.gIsPause);
		assertEquals(2, DeviceGL.calls("glClear"));
	}
}
