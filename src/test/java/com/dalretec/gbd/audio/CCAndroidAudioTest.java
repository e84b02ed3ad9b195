/*
 * Robolectric tests for CCAndroidAudio that load the sound table from the app assets through a
 * SoundPool shadow. The shadow records the first four bytes of each loaded file and the id of each
 * stopped stream. Its lists are static, so they are cleared before every test.
 */
package com.dalretec.gbd.audio;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.android.CCAndroidFiles;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CCAndroidAudioTest.LoadingSoundPool.class)
public class CCAndroidAudioTest {

	/** Robolectric leaves SoundPool.load(AssetFileDescriptor, int) native: this one keeps the head of each file handed over. */
	@Implements(SoundPool.class)
	public static class LoadingSoundPool extends ShadowSoundPool {
		static final List<String> heads = new ArrayList<>();

		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) throws IOException {
			ByteBuffer head = ByteBuffer.allocate(4);
			// Reads from the descriptor's start offset, since an asset descriptor can point inside
			// a larger file.
			new FileInputStream(afd.getFileDescriptor()).getChannel().read(head, afd.getStartOffset());
			heads.add(new String(head.array(), US_ASCII));
			// Sound ids count up from 1 in load order.
			return heads.size();
		}

		static final List<Integer> stops = new ArrayList<>();

		@Implementation
		protected void stop(int streamID) {
			stops.add(streamID);
		}
	}

	@Before
	public void clear() {
		LoadingSoundPool.heads.clear();
		LoadingSoundPool.stops.clear();
	}

	@Test
	public void logoSceneLoadsTheSoundTable() {
		// Assets come from the Robolectric application, so loadSound reads the real
		// audio/sound.cfg.
		Gbd.files = new CCAndroidFiles(RuntimeEnvironment.getApplication().getAssets());

		// As main.onCreate and CCLogoScene do.
		Gbd.audio = new CCAndroidAudio();
		Gbd.audio.init(1, 12, 45);
		Gbd.audio.loadSound("audio/sound.cfg", 1);
		// The sound table must lead to 17 loads, each of a file starting with a RIFF header.
		assertEquals(Collections.nCopies(17, "RIFF"), LoadingSoundPool.heads);
	}

	@Test
	public void loopingSoundsStopWhileSoundIsOff() {
		Gbd.files = new CCAndroidFiles(RuntimeEnvironment.getApplication().getAssets());
		Gbd.audio = new CCAndroidAudio();
		Gbd.audio.init(1, 12, 45);
		Gbd.audio.loadSound("audio/sound.cfg", 1);
		Gbd.audio.playSound(0, 12, true, 1.0f, 1.0f);
		Gbd.audio.playSound(1, 9, true, 1.0f, 1.0f);
		// With sound turned off, stopSound(0) must reach SoundPool.stop once and stopAllSound one
		// more time, for two stops in all.
		Gbd.audio.setSoundEnable(false);
		Gbd.audio.stopSound(0);
		assertEquals(1, LoadingSoundPool.stops.size());
		Gbd.audio.stopAllSound();
		assertEquals(2, LoadingSoundPool.stops.size());
	}
}
