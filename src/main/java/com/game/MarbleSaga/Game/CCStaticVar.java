/*
 * Holds shared game state as static fields. These are timing and sound-channel constants, the
 * progress values CCStore saves and loads, and counters for the level in play. The per-level
 * arrays stay null until creatBuffer runs, so it must run before CCStore reads or writes them.
 */
package com.game.MarbleSaga.Game;

public class CCStaticVar {

public static final float cButtonDly1  = (float) 0.200;//按钮延时
public static final float cButtonDly2  = (float) 0.280;//按钮延时
public static final float cViewOpenTime= (float) 0.200;
public static final int  cMaxChannel    = 12;
	
/**
 * Sound channel indices within cMaxChannel channels; ch_Collision shares channel 0 with ch_Shoot.
 */
public static final int ch_Shoot        = 0; 
public static final int ch_Blast        = 1;
public static final int ch_PropPop      = 2; 
public static final int ch_Change       = 3;  
public static final int ch_Back         = 4; 
public static final int ch_Combo        = 5; 
public static final int ch_GetCoin      = 6; 
public static final int ch_Chain        = 7; 
public static final int ch_Gap          = 8;	
public static final int ch_Slow         = 9;	
public static final int ch_Fireball     = 10;
public static final int ch_Sameball     = 11;			
public static final int ch_Collision    = 0; 

public static final int cLevelMax       = 108;          //史诗关卡
/**
 * Length of each per-level array; CCStore uses only the first 300 entries.
 */
public static final int cBufferMax      = 500;          //保存数据

public static int gLevelOpenNum;                        //解锁关卡
public static int gProgress;                            //左上角进度

public static int   gCurStage;                          //當前章節
public static int   gCurLevel;                          //當前卡關

public static int 	gVersion;                           //存档版本
public static boolean 	gBallColorPool[];               //顏色泡影
public static int 	gLevelStar[];                       //項目星星
public static int 	gIsNewLevel[];                      //新關類別
public static int 	gMusicFlag;                         //音乐开关
public static int 	gSoundFlag;                         //SOUND开关
public static int 	gIsRate;                            //是否評比
public static int 	gIsColorBlind;                      //是否色盲
public static boolean   gRateCancel;                    //沒興趣
public static long      gRateTime;                      //評比時間
public static int 	gPlayTimes[];                       //进度玩图次数
public static int 	gLevelTopScore[];                   //章節高分

/**
 * These run counters, like the m-prefixed fields below, are not part of CCStore's saved layout.
 */
public static int 	gComboCount;                        //消滅串數
public static int 	gChainCount;                        //連環次數
public static int 	gGapCount;                          //连空次数	
public static int 	gCust1;
public static int 	gCust2;
public static int 	gCust3;
public static int 	gCust4;

//圖程過程變量
/////////////////////////////////////////////////////////
public static boolean gIsPause;                         //暫停
public static int    mLevelStar;                        //本關星星
public static float  mLevelTime;                        //本關時間
public static int    mLevelScore;                       //本關分數

public static int    mSoundCH;                          //声音通道
public static long   mAdResume;                         //廣告暫停

/**
 * Allocates new zero-filled arrays and discards any earlier contents; gBallColorPool gets 9
 * entries and the others get cBufferMax.
 */
public static void creatBuffer()
{
	gBallColorPool = new boolean[9];

	gLevelTopScore = new int[cBufferMax];
	gPlayTimes = new int[cBufferMax];
	gLevelStar = new int[cBufferMax];
	gIsNewLevel = new int[cBufferMax];
}
}
