/*
 * Saves the progress fields of CCStaticVar in one file as a fixed-layout byte array.
 * checkFileIsExist first sets defaults, then either decodes an existing file into the statics or
 * writes the defaults as a new file. saveStore encodes the statics and rewrites the file. The
 * bytes carry no field tags, so copyMemeryToSave and copyMemeryToRead must stay mirror images of
 * the offsets declared below.
 */
package com.game.MarbleSaga.Game;

import android.content.Context;

import com.dalretec.gbd.Gbd;

public class CCStore
{
private DataAccess cDataAccess;
/**
 * Number of level entries stored per array; it must not exceed CCStaticVar.cBufferMax (500), the
 * array length.
 */
private static final int cLevelTotal = 300;              //最大關數

private final String   FILENAME       = "MarbleSaga.ini";
/**
 * Offsets in the file: bytes 0-4 hold flags, stars 5-304, unlocked count 305-308, top scores 4
 * bytes each 309-1508, play counts 1509-1808, new-level flags 1809-2108 and custom values
 * 2109-2111. This gives BUFFER_SIZE 2122, with ten trailing bytes never written. Reordering shifts
 * every later offset, so existing files would decode wrongly.
 */
private final  int gVersion_Adr       = 0,               //存档版本
                   gMusicFlag_Adr     = gVersion_Adr +1, //音乐开关
                   gSoundFlag_Adr     = gVersion_Adr +2, //SOUND开关
                   gIsRate_Adr        = gVersion_Adr +3, //是否評比
                   gIsColorBlind_Adr  = gVersion_Adr +4, //是否色盲
                   gLevelStar_Adr     = gVersion_Adr +5, //項目星星
                   gLevelOpenNum_Adr  = gLevelStar_Adr + cLevelTotal,         
                                                         //解锁关卡
                   gLevelTopScore_Adr = gLevelOpenNum_Adr + 4,
                                                   		 //章節高分
                   gPlayTimes_Adr     = gLevelTopScore_Adr + (cLevelTotal * 4),
                                                         //进度玩转次数   
                   gIsNewLevel_Adr    = gPlayTimes_Adr + cLevelTotal,
		                                                 //新關類別
                   gCust1_Adr         = gIsNewLevel_Adr + cLevelTotal,

                   gCust2_Adr         = gCust1_Adr +1,
                   gCust3_Adr         = gCust1_Adr +2,
                   
                   BUFFER_SIZE_END    = gCust3_Adr +1,
                   BUFFER_SIZE        = BUFFER_SIZE_END + 10;       

/**
 * Reused for every load and save; its trailing bytes stay zero.
 */
private byte m_buffer[] = new byte[BUFFER_SIZE];
///////////////////////////////////////////////////
public CCStore()
{
	cDataAccess = new DataAccess();
}

/**
 * Defaults for a new save: music and sound on, three levels unlocked and every level marked new.
 * creatBuffer must have run first.
 */
private  void init()
{  
	CCStaticVar.gVersion			= 0;
	CCStaticVar.gMusicFlag	  	 	= 1;
	CCStaticVar.gSoundFlag 		 	= 1;
	CCStaticVar.gIsRate 		 	= 0;
	CCStaticVar.gIsColorBlind 		= 0;
	
	for (int i = 0; i< cLevelTotal; i++) 
	{
	   CCStaticVar.gLevelTopScore[i] = 0;
	   CCStaticVar.gLevelStar[i]     = 0;
	   CCStaticVar.gPlayTimes[i]     = 0;
	   CCStaticVar.gIsNewLevel[i]    = 1;
	 }
	CCStaticVar.gLevelOpenNum		= 3;
	CCStaticVar.gCust1				= 0;
	CCStaticVar.gCust2				= 0;
	CCStaticVar.gCust3				= 0;
}

/**
 * Defaults are set before the open attempt, so a missing file is created holding exactly these
 * values, while an existing file overwrites them.
 */
public void checkFileIsExist()
{
	Context context = (Context) Gbd.app;
	init();	
	
	if(!cDataAccess.OpenInputFile(context, FILENAME))	
	{   
// 第一次啟動, 寫入預設數據
/////////////////////////////////////////////////////
		cDataAccess.OpenOutFile(context, FILENAME);
		copyMemeryToSave();
		cDataAccess.write(m_buffer);
		cDataAccess.CloseOutputFile();
	}
	else
	{
		cDataAccess.read(m_buffer);  
        copyMemeryToRead();	
        cDataAccess.CloseInputFile();	
    }
 }

/**
 * Writes only when the output file opens; otherwise it returns without saving.
 */
public  void saveStore()
{
	Context context = (Context) Gbd.app;
///////////////////////////////////////////////////
	if(cDataAccess.OpenOutFile(context, FILENAME))
	{
		copyMemeryToSave();
		cDataAccess.write(m_buffer);
		cDataAccess.CloseOutputFile();
	}
}

/**
 * Encodes in step with the offsets; multi-byte values go out little-endian, so 300 unlocked levels
 * become bytes 44, 1, 0, 0.
 */
private void copyMemeryToSave()
{	
   // Single-byte fields keep only the low 8 bits and are read back sign-extended, so only -128 to
   // 127 survive a round trip: 200 would return as -56.
   m_buffer[gVersion_Adr]		= (byte) CCStaticVar.gVersion;
   m_buffer[gMusicFlag_Adr]		= (byte) CCStaticVar.gMusicFlag;
   m_buffer[gSoundFlag_Adr]		= (byte) CCStaticVar.gSoundFlag;
   m_buffer[gIsRate_Adr]		= (byte) CCStaticVar.gIsRate;
   m_buffer[gIsColorBlind_Adr]	= (byte) CCStaticVar.gIsColorBlind;
/////////////////////////////////////////////////////////////	
   m_buffer[gLevelOpenNum_Adr  + 0] = (byte) ((CCStaticVar.gLevelOpenNum >> 0 ) & 0xff);
   m_buffer[gLevelOpenNum_Adr  + 1] = (byte) ((CCStaticVar.gLevelOpenNum >> 8 ) & 0xff);
   m_buffer[gLevelOpenNum_Adr  + 2] = (byte) ((CCStaticVar.gLevelOpenNum >> 16) & 0xff);
   m_buffer[gLevelOpenNum_Adr  + 3] = (byte) ((CCStaticVar.gLevelOpenNum >> 24) & 0xff);
/////////////////////////////////////////////////////////////        
   for(int i =0; i < cLevelTotal; i++)
   { 
	   m_buffer[gLevelStar_Adr + i]  = (byte) CCStaticVar.gLevelStar[i];
	   // Play counts cap at 255 instead of wrapping, so 300 plays are stored as 255.
	   m_buffer[gPlayTimes_Adr + i]  = (byte) Math.min(CCStaticVar.gPlayTimes[i], 0xff);
	    ///////////////////////////////////////
	   m_buffer[gLevelTopScore_Adr + i * 4 +0] = (byte) ((CCStaticVar.gLevelTopScore[i] >> 0 ) & 0xff);
	   m_buffer[gLevelTopScore_Adr + i * 4 +1] = (byte) ((CCStaticVar.gLevelTopScore[i] >> 8 ) & 0xff);
	   m_buffer[gLevelTopScore_Adr + i * 4 +2] = (byte) ((CCStaticVar.gLevelTopScore[i] >> 16) & 0xff);
	   m_buffer[gLevelTopScore_Adr + i * 4 +3] = (byte) ((CCStaticVar.gLevelTopScore[i] >> 24) & 0xff);
	    ///////////////////////////////////////
	   m_buffer[gIsNewLevel_Adr + i] = (byte) CCStaticVar.gIsNewLevel[i];		
   }

   m_buffer[gCust1_Adr]			= (byte) CCStaticVar.gCust1;	
   m_buffer[gCust2_Adr]			= (byte) CCStaticVar.gCust2;
   m_buffer[gCust3_Adr]			= (byte) CCStaticVar.gCust3;
}

/**
 * Multi-byte values mask each byte with 0xff before shifting, so a stored -56 adds 200 instead of
 * spreading sign bits into the higher bytes.
 */
private void copyMemeryToRead()
{	
   CCStaticVar.gVersion		      	= m_buffer[gVersion_Adr];
   CCStaticVar.gMusicFlag		    = m_buffer[gMusicFlag_Adr];
   CCStaticVar.gSoundFlag		 	= m_buffer[gSoundFlag_Adr];
   CCStaticVar.gIsRate		     	= m_buffer[gIsRate_Adr];
   CCStaticVar.gIsColorBlind		= m_buffer[gIsColorBlind_Adr];
/////////////////////////////////////////////////      
   CCStaticVar.gLevelOpenNum  = ( (m_buffer[gLevelOpenNum_Adr  + 0] & 0xff) << 0)  |
		                        ( (m_buffer[gLevelOpenNum_Adr  + 1] & 0xff) << 8)  |
		                        ( (m_buffer[gLevelOpenNum_Adr  + 2] & 0xff) << 16) |
		                        ( (m_buffer[gLevelOpenNum_Adr  + 3] & 0xff) << 24);
/////////////////////////////////////////////////      
   for(int i =0; i < cLevelTotal; i++)
   {
	  CCStaticVar.gLevelStar[i]    =  m_buffer[gLevelStar_Adr + i];
	  // Read back unsigned, matching the 255 cap used when saving.
	  CCStaticVar.gPlayTimes[i]    =  m_buffer[gPlayTimes_Adr + i] & 0xff;
     ///////////////////////////////////////	   
	   CCStaticVar.gLevelTopScore[i] = ( (m_buffer[gLevelTopScore_Adr + i * 4 +0] & 0xff) << 0 ) |	   
		                              ( (m_buffer[gLevelTopScore_Adr + i * 4 +1] & 0xff) << 8 ) |
		                              ( (m_buffer[gLevelTopScore_Adr + i * 4 +2] & 0xff) << 16) |
		                              ( (m_buffer[gLevelTopScore_Adr + i * 4 +3] & 0xff) << 24); 
	 ///////////////////////////////////////
	  CCStaticVar.gIsNewLevel[i]    = m_buffer[gIsNewLevel_Adr + i];				
   } 

   CCStaticVar.gCust1              = m_buffer[gCust1_Adr];	
   CCStaticVar.gCust2              = m_buffer[gCust2_Adr];
   CCStaticVar.gCust3              = m_buffer[gCust3_Adr];
}

}
