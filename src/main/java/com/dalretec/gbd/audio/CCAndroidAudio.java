package com.dalretec.gbd.audio;

import com.dalretec.gbd.utils.CCDisposable;

public class CCAndroidAudio implements CCDisposable {
	
	private CCAndroidSound cSound = null;
	private CCAndroidMusic cMusic = null;
	private boolean mMusicEn;
	private boolean mSoundEn;
	
	public void init(int musicCh, int soundCh, int soundNum){
		cSound = new CCAndroidSound(soundCh, soundNum);
		cMusic = new CCAndroidMusic(musicCh);
		mMusicEn = true;
		mSoundEn = true;
	}
	
	public void init(int musicCh, int soundCh, int soundNum, int soundRate, int soundFormat){
		cSound = new CCAndroidSound(soundCh, soundNum);
		cMusic = new CCAndroidMusic(musicCh);
		mMusicEn = true;
		mSoundEn = true;
	}
	
	/**
	 * 设置音乐播放是否开启
	 * @param en true开启false不开启
	 */
	public final void setMusicEnable(boolean en){
		mMusicEn = en;
		if( !en && cMusic != null ){
			cMusic.stopAllMusic();
		}
	}
	
	public final boolean getMusicEnable(){
		return mMusicEn;
	}
	
	/**
	 * 设置音效播放是否开启
	 * @param en true开启false不开启
	 */
	public final void setSoundEnable(boolean en){
		mSoundEn = en;
	}
	
	public final boolean getSoundEnable(){
		return mSoundEn;
	}
	
	/**
	 * 暂停所有音乐和音效
	 */
	public final void onPause(){
		pauseAllMusic();
		pauseAllSound();
	}
	
	/**
	 * 恢复所有音乐和音效
	 */
	public final void onResume(){
		resumeAllMusic();
		resumeAllSound();
	}
	
	/**
	 * 播放游戏音乐
	 * @param channel 音乐通道
	 * @param filename 音乐文件名字
	 * @param loop 是否循环播放
	 */
	public final void playMusic(int channel,String filename,boolean loop){
		if( mMusicEn && cMusic != null ){
			cMusic.playMusic(channel, filename, loop);
		}
	}
	
	/**
	 * 终止指定通道音乐播放
	 * @param channel 音乐通道
	 */
	public final void stopMusic(int channel){
		if( cMusic != null ){
			cMusic.stopMusic(channel);
		}
	}
	
	/**
	 * 暂停音乐播放
	 * @param channel 通道
	 */
	public final void pauseMusic(int channel){
		if( mMusicEn && cMusic != null ){
			cMusic.pauseMusic(channel);
		}
	}
	
	/**
	 * 恢复音乐播放
	 * @param channel 通道
	 */
	public final void resumeMusic(int channel){
		if( mMusicEn && cMusic != null ){
			cMusic.resumeMusic(channel);
		}
	}
	
	/**
	 * 设置音乐是否循环播放
	 * @param channel 音乐通道
	 * @param loop 是否循环播放
	 */
	public final void setMusicLooping(int channel, boolean loop){
		if( mMusicEn && cMusic != null ){
			cMusic.setMusicLooping(channel, loop);
		}
	}
	
	/**
	 * 设置当前播放音乐音量
	 * @param channel 音乐通道
	 * @param volume 音量
	 */
	public final void setMusicVolume(int channel, float volume){
		if( mMusicEn && cMusic != null ){
			cMusic.setMusicVolume(channel, volume);
		}
	}
	
	/**
	 * 设置当前播放音乐进度
	 * @param channel 音乐通道
	 * @param position 进度
	 */
	public final void setMusickPosition(int channel, int position){
		if( mMusicEn && cMusic != null ){
			cMusic.setMusickPosition(channel, position);
		}
	}
	
	/**
	 * 获取当前播放音乐进度
	 * @param channel 音乐通道
	 */
	public final int getMusicPosition(int channel){
		if( mMusicEn && cMusic != null ){
			return cMusic.getMusicPosition(channel);
		}
		return 0;
	}
	
	/**
	 * 暂停播放所有音乐
	 */
	public final void pauseAllMusic(){
		if( mMusicEn && cMusic != null ){
			cMusic.pauseAllMusic();
		}
	}
	
	/**
	 * 恢复播放所有音乐
	 */
	public final void resumeAllMusic(){
		if( mMusicEn && cMusic != null ){
			cMusic.resumeAllMusic();
		}
	}
	
	/**
	 * 加载音效资源
	 * @param filename 配置文件名字
	 * @param segmentId 配置文件段id
	 */
	public void loadSound(String filename,int segmentId){
		if( cSound != null ){
			cSound.loadSound(filename, segmentId);
		}
	}
	
	/**
	 * 卸载音效段资源
	 * @param segmentId 配置文件段id
	 */
	public final void unloadSound(int segmentId){
		if( cSound != null ){
			cSound.unloadSound(segmentId);
		}
	}
	
	/**
	 * 播放音效
	 * @param channel 音效通道
	 * @param soundId 音效id
	 * @param loop 是否循环播放
	 * @param rate 播放速率 0.5~2.0
	 * @param volume 音量 0~1.0
	 */
	public final void playSound(int channel,int soundId, boolean loop, float rate, float volume){
		if( mSoundEn && cSound != null ){
			cSound.playSound(channel, soundId, loop, rate, volume);
		}
	}
	
	/**
	 * 播放音效
	 * @param channel 音效通道
	 * @param soundId 音效id
	 */
	public final void playSound(int channel,int soundId){
		playSound(channel, soundId, false, 1.0f, 1.0f);
	}
	
	/**
	 * 非独占模式下的音效播放,不会停止原先的音效
	 * @param channel 音效通道
	 * @param soundId 音效id
	 * @param loop 是否循环播放
	 * @param rate 播放速率 0.5~2.0
	 * @param volume 音量 0~1.0
	 */
	public final void playSoundNoStop(int channel,int soundId, boolean loop, float rate, float volume){
		if( mSoundEn && cSound != null ){
			cSound.playSoundNoStop(channel, soundId, loop, rate, volume);
		}
	}
	
	/**
	 * 非独占模式下的音效播放,不会停止原先的音效
	 * @param channel 音效通道
	 * @param soundId 音效id
	 */
	public final void playSoundNoStop(int channel,int soundId){
		playSoundNoStop(channel, soundId, false, 1.0f, 1.0f);
	}
	
	/**
	 * 设置音效播放频率
	 * @param channel 音效通道
	 * @param rate 播放频率
	 */
	public final void setSoundRate(int channel, float rate){
		if( mSoundEn && cSound != null ){
			cSound.setSoundRate(channel, rate);
		}
	}
	
	/**
	 * 设置音量
	 * @param channel 音效通道
	 * @param volume 音量
	 */
	public final void setSoundVolume(int channel, float volume){
		if( mSoundEn && cSound != null ){
			cSound.setSoundVolume(channel, volume);
		}
	}
	
	/**
	 * 停止播放音效
	 * @param channel 音效通道
	 */
	public final void stopSound(int channel){
		if( cSound != null ){
			cSound.stopSound(channel);
		}
	}

	/**
	 * 暂停音效
	 * @param channel 音效通道
	 */
	public final void pauseSound(int channel){
		if( mSoundEn && cSound != null ){
			cSound.pauseSound(channel);
		}
	}
	
	/**
	 * 恢复音效播放
	 * @param channel 音效通道
	 */
	public final void resumeSound(int channel){
		if( mSoundEn && cSound != null ){
			cSound.resumeSound(channel);
		}
	}

	/**
	 * 暂停所有音效播放
	 */
	public final void pauseAllSound(){
		if( cSound != null ){
			cSound.pauseAllSound();
		}
	}
	
	/**
	 * 恢复播放所有音效
	 */
	public final void resumeAllSound(){
		if( mSoundEn && cSound != null ){
			cSound.resumeAllSound();
		}
	}
	
	/**
	 * 终止所有音效的播放
	 */
	public final void stopAllSound(){
		if( cSound != null ){
			cSound.stopAllSound();
		}
	}
	
	@Override
	public void dispose() {
		// cMusic.dispose
		if( cMusic != null ){
			cMusic.dispose();
			cMusic = null;
		}
		// cSound.dispose
		if( cSound != null ){
			cSound.dispose();
			cSound = null;
		}
	}
}
