/*
 * Thin adapter that forwards each AndroidSoundIf call directly to one Android SoundPool, built
 * with channelTotal as the maximum number of simultaneous streams on the music stream type.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class JavaSoundPool implements AndroidSoundIf {
	
	private SoundPool soundPool = null;
	
	public JavaSoundPool(int channelTotal){
		soundPool = new SoundPool(channelTotal,AudioManager.STREAM_MUSIC,100);
	}

	@Override
	public int load(AssetFileDescriptor afd, int priority) {
		return soundPool.load(afd, priority);
	}

	@Override
	public void pause(int streamID) {
		soundPool.pause(streamID);
	}

	@Override
	public int play(int soundID, float leftVolume, float rightVolume,
			int priority, int loop, float rate) {
		// Returns the id of the new stream, which the caller keeps to pause, resume, stop or
		// adjust that playback.
		return soundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
	}

	@Override
	public void resume(int streamID) {
		soundPool.resume(streamID);
	}

	@Override
	public void setLoop(int streamID, int loop) {
		soundPool.setLoop(streamID, loop);
	}

	@Override
	public void setRate(int streamID, float rate) {
		soundPool.setRate(streamID, rate);
	}

	@Override
	public void setVolume(int streamID, float leftVolume, float rightVolume) {
		soundPool.setVolume(streamID, leftVolume, rightVolume);
	}

	@Override
	public void stop(int streamID) {
		soundPool.stop(streamID);
	}

	@Override
	public void unload(int soundID) {
		soundPool.unload(soundID);
	}

	@Override
	public void dispose() {
		// release frees the pool, and nulling the field means no other method may be called
		// afterwards.
		soundPool.release();
		soundPool = null;
	}
}
