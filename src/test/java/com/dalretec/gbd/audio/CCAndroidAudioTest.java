package com.dalretec.gbd.audio;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dalretec.gbd.Files;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.android.CCAndroidFileHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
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
			new FileInputStream(afd.getFileDescriptor()).getChannel().read(head, afd.getStartOffset());
			heads.add(new String(head.array(), US_ASCII));
			return heads.size();
		}
	}

	@Test
	public void logoSceneLoadsTheSoundTableAndMenuMusicFollowsTheToggle() {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		Gbd.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> assetHandle(assets, (String) args[0]));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));

		// As main.onCreate and CCLogoScene do.
		Gbd.audio = new CCAndroidAudio();
		Gbd.audio.init(1, 12, 45);
		Gbd.audio.loadSound("audio/sound.cfg", 1);
		assertEquals(Collections.nCopies(17, "RIFF"), LoadingSoundPool.heads);

		// Music on at the menu, then the menu's music button turns it off.
		Gbd.audio.playMusic(0, "audio/bgm_menu.mp3", true);
		assertTrue(players.get(0).isPlaying());
		Gbd.audio.stopMusic(0);
		assertFalse(players.get(0).isPlaying());
	}

	/** Stands in for the platform's internal file handle (path normalised as java.io.File does). */
	private static CCAndroidFileHandle assetHandle(AssetManager assets, String path) {
		return new CCAndroidFileHandle() {
			@Override
			public AssetManager getAssets() {
				return assets;
			}

			@Override
			public String path() {
				return new File(path).getPath();
			}

			@Override
			public InputStream read() {
				try {
					return assets.open(path());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}

			@Override
			public long length() {
				try (InputStream in = read()) {
					return in.readAllBytes().length;
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		};
	}
}
