/*
 * Manages short sound effects on top of a SoundPool wrapper. loadSound reads a binary config file,
 * finds the sound list for one segment and loads each named asset into the pool, storing the pool
 * id in mSoundRes by sound id. The play methods look up that id, start a stream and keep its
 * stream id per channel in mSoundChannel. The pause, resume, rate, volume and stop methods then
 * act on that stored stream id, and unloadSound frees every sound a given segment loaded.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.files.android.CCAndroidFileHandle;
import com.dalretec.gbd.utils.CCDisposable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CCAndroidSound implements CCDisposable {
	private int	mChannelTotal;
	private int mResourceTotal;
	/**
	 * Holds the whole config file only during one loadSound call; closeSoundCfg drops it
	 * afterwards, so each call reads the file again.
	 */
	private byte[] mFileBuff;
	private long mFileLen;
	
	/**
	 * Tracks the stream playing on one channel; a stream id of -1 means nothing is tracked, and
	 * the channel methods return early on it.
	 */
	private class SoundChannel{
		public int mSoundType;
		public int mStreamId;
		
		public SoundChannel(){
			init();
		}
		
		public final void init(){
			mStreamId = -1;
			mSoundType = 0;
		}
	}
	
	/**
	 * One entry per sound id, holding the pool's loaded id (-1 when not loaded) and the segment it
	 * came from, which unloadSound matches against.
	 */
	private class SoundRes{
		public int mLoadedId;
		public int mSoundType;
		public int mSegmentId;
		
		public SoundRes(){
			init();
		}
		
		public final void init(){
			mSegmentId = -1;
			mLoadedId = -1;
			mSoundType = 0;
		}
	}
	
	/**
	 * Config layout: 6-byte segment headers indexed by segment id (2-byte sound count, 4-byte
	 * record offset), and 34-byte sound records (2-byte sound id, 32-byte file name).
	 */
	private static final int SoundInfoSize			= 34;	// 每个音效信息的字节数
	private static final int SoundHeadSize			= 6;	// 每个分段信息的字节数
	private static final int SoundFileNameLength	= 32;	// 文件名长度
	
	private static final int SoundJavaSoundPool		= 0;	// Android Java SoundPool模式
	private static final int SoundOpenSLSoundPool	= 1;	// Android OpenSL SoundPool模式
	
	private AndroidSoundIf javaSoundPool = null;
	private SoundChannel[] mSoundChannel;
	private SoundRes mSoundRes[];
	
	public CCAndroidSound(int channelTotal,int resourceTotal){
		this(channelTotal, resourceTotal, 0, SoundJavaSoundPool);
	}
	
	public CCAndroidSound(int channelTotal,int resourceTotal, int rate, int format){
		mChannelTotal = channelTotal;
		mResourceTotal = resourceTotal;
		
		//采用原生api实现音乐
		javaSoundPool = new JavaSoundPool(channelTotal);
		mSoundChannel = new SoundChannel[channelTotal];
		for( int i=0; i<channelTotal; ++i ){
			mSoundChannel[i] = new SoundChannel();
		}
		mSoundRes = new SoundRes[resourceTotal];
		for( int i=0; i<resourceTotal; ++i ){
			mSoundRes[i] = new SoundRes();
		}
	}
	
	/**
	 * 加载音效
	 * @param filename 文件名字
	 * @param segmentId 段落id
	 */
	public void loadSound(String filename,int segmentId){
		loadSoundCfg(filename);
		
		byte[] soundName = new byte[SoundFileNameLength];
		int soundnum,soundAddr;
		
		// Example: segmentId 2 reads the count from bytes 12-13 and the record offset from bytes
		// 14-17; record i then starts at soundAddr + i*34.
		soundnum = getBufferData(mFileBuff, segmentId * SoundHeadSize, 2);
		soundAddr = getBufferData(mFileBuff, segmentId * SoundHeadSize + 2, 4);
		int soundId = 0;
		
		for( int i=0; i<soundnum; ++i ){
			soundId = getBufferData(mFileBuff, i * SoundInfoSize + soundAddr, 2);
			// An id already loaded, by this or another segment, is skipped, so it keeps its first
			// segment and is not loaded twice.
			if( mSoundRes[soundId].mLoadedId != -1){
				continue;
			}
			mSoundRes[soundId].mSegmentId = segmentId;
			copyBufferData(mFileBuff, soundName, i * SoundInfoSize + soundAddr + 2, SoundFileNameLength);
			String path = "audio//" + new String(soundName);
			// trim removes trailing characters at or below space, such as zero bytes padding the
			// fixed-length name.
			path = path.trim();
			FileHandle 	  fileHandle = Gbd.files.internal(path);
			CCAndroidFileHandle cFileHandle = ((CCAndroidFileHandle)fileHandle);
			AssetFileDescriptor fd;
			try {
				fd = cFileHandle.getAssets().openFd(cFileHandle.path());
				// The pool's returned id is what play and unload use later; if openFd throws, the
				// entry stays at -1 and cannot be played.
				mSoundRes[soundId].mLoadedId = javaSoundPool.load(fd, 1);
				mSoundRes[soundId].mSoundType = SoundJavaSoundPool;
				fd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		closeSoundCfg();
	}
	
	/**
	 * 加载音效配置文件到缓存
	 * @param soundCfgName 音效配置文件名字
	 */
	private final void loadSoundCfg(String soundCfgName){
		if( mFileBuff == null ){
			FileHandle file = Gbd.files.internal(soundCfgName);
			mFileLen = file.length();
			mFileBuff = new byte[(int) mFileLen] ;

			try (InputStream in = file.read()) {
				new DataInputStream(in).readFully(mFileBuff);
			} catch (IOException e) {
				e.printStackTrace();
				mFileLen = 0;
			}
		}
	}
	
	/**
	 * 关闭游戏音效配置文件功能
	 */
	private void closeSoundCfg(){
		if( mFileBuff != null ){
			mFileBuff = null;
		}
		mFileLen = 0;
	}	
	
	/**
	 * 卸载音效段资源
	 * @param segmentId 音效段资源
	 */
	public final void unloadSound(int segmentId){
		for( int i=0; i<mResourceTotal; ++i ){
			if( mSoundRes[i].mLoadedId == -1){
				continue;
			}
			if( mSoundRes[i].mSegmentId == segmentId ){
				javaSoundPool.unload(mSoundRes[i].mLoadedId);
				// Resetting the entry lets a later loadSound load this id again.
				mSoundRes[i].init();
			}
		}
	}
	
	/**
	 * 播放音效
	 * @param channel 音效通道
	 * @param soundId 音效id
	 * @param loop 是否循环播放
	 * @param rate 播放频率
	 * @param volume 音量 0~1.0
	 */
	public final void playSound(int channel,int soundId, boolean loop, float rate, float volume){
		// Stopping first makes the channel exclusive; playSoundNoStop skips this step and
		// overwrites the stored stream id, leaving the earlier stream running.
		stopSound(channel);
		if( channel >= mChannelTotal|| mSoundRes[soundId].mLoadedId == -1 ){
			return;
		}
		
		// SoundPool loop count -1 repeats forever and 0 plays once; the returned stream id is kept
		// for the channel methods.
		mSoundChannel[channel].mStreamId = javaSoundPool.play(mSoundRes[soundId].mLoadedId, volume, volume, 1, loop==false?0:-1, rate);
		mSoundChannel[channel].mSoundType = SoundJavaSoundPool;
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
		if( channel >= mChannelTotal || mSoundRes[soundId].mLoadedId == -1 ){
			return;
		}
		
		mSoundChannel[channel].mStreamId = javaSoundPool.play(mSoundRes[soundId].mLoadedId, volume, volume, 1, loop==false?0:-1, rate);
		mSoundChannel[channel].mSoundType = SoundJavaSoundPool;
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
		if( channel >= mChannelTotal || mSoundChannel[channel].mStreamId == -1  ){
			return;
		}
		javaSoundPool.setRate(mSoundChannel[channel].mStreamId, rate);
	}
	
	/**
	 * 设置音量
	 * @param channel 音效通道
	 * @param volume 音量
	 */
	public final void setSoundVolume(int channel, float volume){
		if( channel >= mChannelTotal || mSoundChannel[channel].mStreamId == -1  ){
			return;
		}
		javaSoundPool.setVolume(mSoundChannel[channel].mStreamId, volume, volume);
	}
	
	/**
	 * 停止播放音效
	 * @param channel 音效通道
	 */
	public final void stopSound(int channel){
		if( channel >= mChannelTotal || mSoundChannel[channel].mStreamId == -1  ){
			return;
		}
		javaSoundPool.stop(mSoundChannel[channel].mStreamId);
		// init puts the stream id back to -1 so later calls on this channel return early.
		mSoundChannel[channel].init();
	}

	/**
	 * 暂停音效
	 * @param channel 音效通道
	 */
	public final void pauseSound(int channel){
		if( channel >= mChannelTotal || mSoundChannel[channel].mStreamId == -1  ){
			return;
		}
		javaSoundPool.pause(mSoundChannel[channel].mStreamId);
	}
	
	/**
	 * 恢复音效播放
	 * @param channel 音效通道
	 */
	public final void resumeSound(int channel){
		if( channel >= mChannelTotal || mSoundChannel[channel].mStreamId == -1  ){
			return;
		}
		javaSoundPool.resume(mSoundChannel[channel].mStreamId);
	}

	/**
	 * 暂停所有音效播放
	 */
	public final void pauseAllSound(){
		for( int i=0; i<mChannelTotal; ++i ){
			pauseSound(i);
		}
	}
	
	/**
	 * 恢复播放所有音效
	 */
	public final void resumeAllSound(){
		for( int i=0; i<mChannelTotal; ++i ){
			resumeSound(i);
		}
	}
	
	/**
	 * 终止所有音效的播放
	 */
	public final void stopAllSound(){
		for( int i=0; i<mChannelTotal; ++i ){
			stopSound(i);
		}
	}
	
	/**
	 * 回收函数
	 */
	@Override
	public void dispose() {
		// Streams are stopped before the pool is released.
		stopAllSound();
		javaSoundPool.dispose();
		javaSoundPool = null;
	}
	
	/**
	 * 获取buffer中的数据(小端序)
	 * @param buffer 缓存
	 * @param start 开始点
	 * @param byteNum 字节数
	 * @return 读取到的整数值
	 */
	private final int getBufferData(byte[] buffer,int start,int byteNum){
		// Reads byteNum bytes little-endian: bytes 0x34, 0x12 give 0x34 + (0x12 << 8) = 0x1234; &
		// 0xFF keeps each byte unsigned before shifting.
		int temp;
		int	ret = 0;
		
		for(int i=0; i<byteNum; ++i){
			temp = buffer[start + i] & 0xFF;
			temp <<=  i * 8;
			ret += temp;
		}
		return ret;
	}
	
	/**
	 * 拷贝buff内容
	 * @param src 拷贝源
	 * @param dest 目的地
	 * @param start 开始位置
	 * @param num 长度
	 */
	private final void copyBufferData(byte[] src,byte[] dest,int start,int num){
		for(int i=0;i<num;++i){
			dest[i] = src[i+start];
		}
	}
}
