/*
 * The start: the host's part, under Robolectric. It builds the activity main, gives the renderer
 * main registered (Gbd.graphics, the CCAndroidApplicationListen) a 480x800 surface on the device
 * stand-in and then a frame every FRAME_MS of clock, and delivers the taps, drags, Back presses,
 * pauses and resumes of -Dplay, printing the scene and the player's state after each step. While
 * the activity is paused, as with GLSurfaceView, the clock runs but no frame is drawn; once the
 * game has killed its process, nothing more runs. The game's packages are instrumented so that
 * their System.nanoTime and currentTimeMillis follow Robolectric's clock.
 *   mvn -q test -Dtest=Play -Dplay="wait 3; tap 220 433; wait 1; back"
 * Steps: wait <seconds>, tap <x> <y>, drag <x1> <y1> <x2> <y2>, back, pause, resume.
 * With -Dserver the maker's server stand-in answers the game's requests, and the home ad the game
 * starts is opened over main, which pauses until the ad closes itself.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCHomeAdsActivity;
import com.dalretec.gbd.Gbd;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.main;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import standin.device.DeviceGL;
import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "com.dalretec.gbd", "com.game.MarbleSaga", "com.LandeTo.API" })
public class Play {
	static final long FRAME_MS = 20;
	static final String[] SCENES = { "Logo", "Menu", "Stage", "Level", "Game", "Help", "Help from pause" };

	ActivityController<main> controller;
	GLSurfaceView.Renderer renderer;
	GL10 gl;
	boolean paused;
	long downTime;

	LocalServer server;
	ActivityController<CCHomeAdsActivity> ad;

	@Test
	public void play() throws IOException {
		if (System.getProperty("server") != null) {
			server = new LocalServer();
			server.asProxy();
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the home ad keeps its picture
		}
		start();
		print("start");
		run(System.getProperty("play", "wait 3"), true);
		if (server != null)
			server.stop();
	}

	/** Runs the steps of a script, separated by ';', until the game ends its process. */
	void run(String script, boolean print) {
		for (String step : script.split(";")) {
			if (step.isBlank())
				continue;
			step(step.trim());
			if (print)
				print(step.trim());
			if (ended()) {
				if (print)
					System.out.println("the process ended");
				break;
			}
		}
	}

	int scene() {
		return CCGameRenderer.cMain.getGameCtrl();
	}

	void start() {
		// each start is a new process: the game's state begins from zero, as in a fresh class
		for (Field field : CCStaticVar.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
				try {
					field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		// the device plays every media file the game opens, as a 5 min clip (Robolectric posts a looping
		// player's next loop twice, so short loops would flood the main looper)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
		controller = Robolectric.buildActivity(main.class).setup();
		renderer = (GLSurfaceView.Renderer) Gbd.graphics;
		gl = DeviceGL.create();
		renderer.onSurfaceCreated(gl, EGLContext.CONFIG);
		renderer.onSurfaceChanged(gl, 480, 800);
	}

	void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		if (!paused && !ended())
			renderer.onDrawFrame(gl);
		if (server != null)
			openHomeAd();
	}

	/** As the device does: the home ad the game started opens over main, and main resumes when it closes. */
	void openHomeAd() {
		if (ad != null && ad.get().isFinishing()) {
			ad.pause().stop().destroy();
			ad = null;
			controller.resume();
			paused = false;
			System.out.println("the home ad closed");
		}
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		if (intent == null)
			return;
		System.out.println("started " + intent);
		if (ad == null && intent.getComponent() != null && intent.getComponent().getClassName().equals(CCHomeAdsActivity.class.getName())) {
			controller.pause();
			paused = true;
			ad = Robolectric.buildActivity(CCHomeAdsActivity.class, intent).setup();
		}
	}

	/** The game ended its process (Back in some scenes, or a crash in a frame). */
	static boolean ended() {
		return ShadowProcess.wasKilled(Process.myPid());
	}

	void step(String step) {
		String[] w = step.split("\\s+");
		switch (w[0]) {
		case "wait":
			for (long t = 0; t < f(w[1]) * 1000; t += FRAME_MS)
				frame();
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
			touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
			break;
		case "drag":
			touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
			for (int i = 1; i <= 10; i++)
				touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 10, f(w[2]) + (f(w[4]) - f(w[2])) * i / 10);
			touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
			break;
		case "back":
			key(KeyEvent.ACTION_DOWN);
			key(KeyEvent.ACTION_UP);
			break;
		case "pause":
			controller.pause();
			paused = true;
			frame();
			break;
		case "resume":
			controller.resume();
			paused = false;
			frame();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	/** A private field of the game (a static one when owner is a class), for a test to arrange or check. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner instanceof Class ? null : owner);
	}

	static float f(String number) {
		return Float.parseFloat(number);
	}

	/** One touch event as the window delivers it, then a frame. */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	void key(int action) {
		controller.get().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		frame();
	}

	static void print(String step) {
		System.out.printf("%-28s scene %s, stage %d, level %d, score %d, sound %d, music %d%n", step,
				SCENES[CCGameRenderer.cMain.getGameCtrl()], CCStaticVar.gCurStage, CCStaticVar.gCurLevel,
				CCStaticVar.mLevelScore, CCStaticVar.gSoundFlag, CCStaticVar.gMusicFlag);
	}
}
