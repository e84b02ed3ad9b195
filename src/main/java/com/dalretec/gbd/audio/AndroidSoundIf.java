package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

/*
 * The sound pool CCAndroidSound loads and plays its effects through; JavaSoundPool implements it
 * on android.media.SoundPool.
 */
public interface AndroidSoundIf {
	int load(AssetFileDescriptor afd, int priority);
	void pause(int streamID);
	int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate);
	void resume(int streamID);
	void setLoop(int streamID, int loop);
	void setRate(int streamID, float rate);
	void setVolume(int streamID, float leftVolume, float rightVolume);
	void stop(int streamID);
	void unload(int soundID);
	void dispose();
}
