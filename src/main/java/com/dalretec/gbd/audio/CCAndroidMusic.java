/*
 * Plays long background tracks, giving each channel index its own MediaPlayer that is created up
 * front. playMusic resets a channel's player and loads an asset into it. pauseMusic and
 * resumeMusic pair up through the wasPlaying flags, so only channels that were actually playing
 * restart. The all-channel methods loop the per-channel ones, and dispose stops and releases every
 * player.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.files.android.CCAndroidFileHandle;
import com.dalretec.gbd.utils.CCDisposable;

import java.io.IOException;

public class CCAndroidMusic implements CCDisposable {
	
	private MediaPlayer[] player = null;
	private int	mPlayerTotal;
	/**
	 * Set by pauseMusic when the channel was playing at the moment of the pause, then read and
	 * cleared by resumeMusic.
	 */
	private boolean[] wasPlaying;
	
	/*
	 * CCAndroidMusic
	 * 使用MediaPlayer播放长背景音乐，每个通道一个MediaPlayer
	 */
	
	public CCAndroidMusic(int playerNum){
		mPlayerTotal = playerNum;
		wasPlaying = new boolean[playerNum];
		player = new MediaPlayer[playerNum];
		for( int i=0; i<mPlayerTotal; ++i ){
			player[i] = new MediaPlayer();
			wasPlaying[i] = false;
		}
	}
	
	/**
	 * 播放游戏音乐
	 * @param channel 音乐通道
	 * @param filename 音乐文件名字
	 * @param loop 是否循环播放
	 */
	public final void playMusic(int channel,String filename,boolean loop){
		stopMusic(channel);
		if( channel < mPlayerTotal ){
			FileHandle 	  fileHandle = Gbd.files.internal(filename);
			CCAndroidFileHandle cFileHandle = ((CCAndroidFileHandle)fileHandle);
			
			try{
				player[channel].reset();
				// The descriptor is passed with its start offset and length so only this asset's
				// byte range is read; it is closed in finally even when setDataSource throws.
				AssetFileDescriptor fd = cFileHandle.getAssets().openFd(cFileHandle.path());    
				try{
					player[channel].setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				}finally{
					fd.close();
				}
				// prepare blocks until the track is ready, and start is only valid after it.
				player[channel].prepare();
				player[channel].seekTo(0);
				player[channel].setLooping(loop);
				player[channel].setVolume(1.0f, 1.0f);
				//开始播放
				player[channel].start();
			}catch( IOException e ){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 终止指定通道音乐播放
	 * @param channel 音乐通道
	 */
	public final void stopMusic(int channel){
		if( channel < mPlayerTotal ){
			if( player[channel].isPlaying() ){
				player[channel].stop();
			}
		}
	}
	
	/**
	 * 暂停音乐播放
	 * @param channel 通道
	 */
	public final void pauseMusic(int channel){
		if( channel < mPlayerTotal ){
			if( player[channel].isPlaying() ){
				wasPlaying[channel] = true;
				player[channel].pause();
			}else{
				wasPlaying[channel] = false;
			}
		}
	}
	
	/**
	 * 恢复音乐播放
	 * @param channel 通道
	 */
	public final void resumeMusic(int channel){
		if( channel < mPlayerTotal ){
			// Only a channel that pauseMusic found playing is started again; clearing the flag
			// makes a second resume without a new pause do nothing.
			if( wasPlaying[channel] ){
				player[channel].start();
			}
			wasPlaying[channel] = false;
		}
	}
	
	/**
	 * 设置音乐是否循环播放
	 * @param channel 音乐通道
	 * @param loop 是否循环播放
	 */
	public final void setMusicLooping(int channel, boolean loop){
		if( channel < mPlayerTotal ){
			player[channel].setLooping(loop);
		}
	}
	
	/**
	 * 设置当前播放音乐音量
	 * @param channel 音乐通道
	 * @param volume 音量
	 */
	public final void setMusicVolume(int channel, float volume){
		if( channel < mPlayerTotal ){
			player[channel].setVolume(volume, volume);
		}
	}
	
	/**
	 * 设置当前播放音乐进度
	 * @param channel 音乐通道
	 * @param position 进度
	 */
	public final void setMusickPosition(int channel, int position){
		if( channel < mPlayerTotal ){
			player[channel].seekTo(position);
		}
	}
	
	/**
	 * 获取当前播放音乐进度
	 * @param channel 音乐通道
	 */
	public final int getMusicPosition(int channel){
		// Channels at or above the total report position 0 instead of indexing the array.
		if( channel >= mPlayerTotal ){
			return 0;
		}
		return player[channel].getCurrentPosition();
	}
	
	/**
	 * 暂停播放所有音乐
	 */
	public final void pauseAllMusic(){
		for( int i=0; i<mPlayerTotal; ++i ){
			pauseMusic(i);
		}
	}
	
	/**
	 * 恢复播放所有音乐
	 */
	public final void resumeAllMusic(){
		for( int i=0; i<mPlayerTotal; ++i ){
			resumeMusic(i);
		}
	}
	
	public final void stopAllMusic(){
		for( int i=0; i<mPlayerTotal; ++i ){
			stopMusic(i);
		}
	}

	@Override
	public void dispose() {
		// Each player is stopped if running, then released, and the array is dropped so a second
		// dispose does nothing.
		if( player != null ){
			for( int i=0; i<mPlayerTotal; ++i ){
				if( player[i].isPlaying() ){
					player[i].stop();
				}
				player[i].release();
			}
			player = null;
		}
	}
}
