/*
 * Holds the two balls waiting at the launcher: the current ball, which fires next, and the queued
 * ball behind it. init sets their slot positions, angles and random colors. run and drawAnimation
 * take the frame's elapsed time; run advances a shot or swap animation and drawAnimation renders
 * both balls along it. setBallStatus starts a shot (1) or swap (2) from waiting (0), and run
 * returns to waiting once mBallMoveTime reaches 1, promoting or swapping the balls. While waiting,
 * colors are rechecked against the shared CCStaticVar.gBallColorPool and redrawn when no longer
 * present.
 */
package com.game.MarbleSaga.Game;

import com.game.MarbleSaga.Data.CCLevelData;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.math.MathUtils;

/*
 * @brief 錢輪球 資料
 */
public class CCWaitingBall
{
	// private //
	// 移動方式
	private static final int cShootBallStatus_Wait   = 0;
	private static final int cShootBallStatus_Shot   = 1;
	private static final int cShootBallStatus_Change = 2;
	
	// 錢輪球資料起始值
	private static final int cBallNull = -1;		// 資料異常值
	
	// 速度
	private static final int cPerSecondFrame = 20;	// 動畫播放速度
	/**
	 * Progress of the shot or swap animation from 0 to 1; drawAnimation uses it to interpolate
	 * between the two slots, and every status change resets it to 0.
	 */
	private float mBallMoveTime;					// 移動時間
	
	// 當前球座標
	private float mCurBallX;
	private float mCurBallY;
	
	// 等待後方球座標
	private float mNextBallX;
	private float mNextBallY;
	
	// 當前球顏色
	private int mCurBallColor;
	
	// 下一顆球的顏色
	private int mNextBallColor;
	
	// 當前球角度
	private float mCurBallAngle;
	
	// 等待後方球角度
	private float mNextBallAngle;
	
	// 當前球動畫影格
	private float mCurBallFrm;
	
	// 等待後方球動畫影格
	private float mNextBallFrm;
	
	// 錢輪球UFO動作狀態
	private int mShootBallStatus;

	// 本關卡的顏色數
	private int mLevelColorNum;
	
	// 射出後仍保留當前球的剩餘次數
	private int mArrowNum;
	
	// 初始化物件資料
	public void init(int curLevel)
	{
    	// 下顆球的座標
    	mNextBallX = CCLevelData.cShotPoint[curLevel][ 0 ];
    	// The queue slot sits on the shot point itself, while the current slot is placed 50 units
    	// along angle 0, where sin gives 0 and cos gives 1, so it lands at (x, y + 50).
    	mNextBallY = CCLevelData.cShotPoint[curLevel][ 1 ];
		
		// 正在射球狀態 ( by wait )
    	mShootBallStatus = cShootBallStatus_Wait;
    	
		// 球移動時間 ( by 0 )
		mBallMoveTime = 0.0f;
		
		// 球的起始角度
    	setBallAngle( 180.0f );
    	
    	// 設定球座標
    	setBallCoord
    	(
    		CCLevelData.cShotPoint[curLevel][ 0 ] + (float) (50.0f * Math.sin( Math.toRadians( 0.0 ) )),
    		CCLevelData.cShotPoint[curLevel][ 1 ] + (float) (50.0f * Math.cos( Math.toRadians( 0.0 ) ))
    	);
		
    	// 下一顆球\現在的球 的顏色
    	mCurBallFrm = mNextBallFrm = 0.0f;
   		// Colors grow by one every 18 levels starting from 3: levels 0 to 17 give 3, 18 to 35 give
   		// 4, and level 60 computes 3 + 3 = 6, which the cap cuts to 5.
   		mLevelColorNum = (curLevel / 18) + 3;
   		if ( mLevelColorNum > 5 ){
   			mLevelColorNum = 5;
   		}
   		mNextBallColor = MathUtils.random ( mLevelColorNum );
		mCurBallColor = MathUtils.random ( mLevelColorNum );
		
		// 剩餘的變球次數
    	mArrowNum = 0;
	}
	
	// 將錢輪球畫上畫面
	public void drawAnimation(float deltatime)
	{
		// Frames count down at cPerSecondFrame per second, so a 0.05 s frame steps back one image.
		// Falling below 0 wraps to the last frame, and an index at or past the array length,
		// possible when a frame value carried over from another color exceeds this color's frame
		// count, restarts at 0.
		int colorBlind = CCStaticVar.gIsColorBlind;
		// 繪製球體，繪製順序由內至外
		
		/*
		 *   下顆球
		 */
		if (mNextBallColor != cBallNull) {
			// 運算動畫frame
			mNextBallFrm -= (cPerSecondFrame * deltatime);
			if (mNextBallFrm < 0.0f)
				mNextBallFrm = CCBallSprite.cBallSprite[mNextBallColor][colorBlind].length - 1;
			if (mNextBallFrm >= CCBallSprite.cBallSprite[mNextBallColor][colorBlind].length)
				mNextBallFrm = 0.0f;
			// 渲染球體
			Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[mNextBallColor][colorBlind][(int) mNextBallFrm], mNextBallX + (mCurBallX - mNextBallX) * mBallMoveTime, mNextBallY + (mCurBallY - mNextBallY) * mBallMoveTime, 7, 1, 1, 1, 1, 1, 1, mNextBallAngle, false, false);
		
			// 渲染待機球遮蔽
			if (mShootBallStatus == cShootBallStatus_Wait)
				Gbd.canvas.writeSprite( CCBallSprite.cSmallBallSprite[mNextBallColor], mNextBallX, mNextBallY, 8);
		}
		
		/*
		 *  上顆球
		 */
		if (mCurBallColor < 0 || mCurBallColor > 8)
			return;
		// 運算動畫frame
		mCurBallFrm -= (cPerSecondFrame * deltatime);
		if (mCurBallFrm < 0.0f)
			mCurBallFrm = CCBallSprite.cBallSprite[mCurBallColor][colorBlind].length - 1;
		if (mCurBallFrm >= CCBallSprite.cBallSprite[mCurBallColor][colorBlind].length)
			mCurBallFrm = 0.0f;
			
		// The current ball slides from its slot toward the queue slot by mBallMoveTime, mirroring
		// the queued ball above, so at 0.5 both are drawn midway. An empty current slot (-1 after
		// a shot) is skipped by the early return.
		Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[mCurBallColor][colorBlind][(int) mCurBallFrm], mCurBallX + (mNextBallX - mCurBallX) * mBallMoveTime, mCurBallY + ( mNextBallY - mCurBallY) * mBallMoveTime, 7, 1, 1, 1, 1, 1, 1, mCurBallAngle, false, false);
	}
	
	// 設定UFO現在狀態
	public void setBallStatus(int status)
	{
		// Entering any status restarts mBallMoveTime at 0.
		mShootBallStatus = status;
		switch( mShootBallStatus )
	    {
	        case cShootBallStatus_Wait:
	            mBallMoveTime = 0.0f;
	            break;
	        case cShootBallStatus_Shot:
	            // While arrow shots remain, a shot keeps the current ball and drops straight back
	            // to waiting, so no reload animation runs. After setBallColor(7), five shots keep
	            // the ball and the sixth empties the slot.
	            if( mArrowNum != 0 )
	            {
	                mArrowNum--;
	                setBallStatus(cShootBallStatus_Wait);
	            }
	            else mCurBallColor = cBallNull;
	            
	            mBallMoveTime = 0.0f;
	            break;
	        case cShootBallStatus_Change:
	            mBallMoveTime = 0.0f;
	            break;
	    }
	}
	
	/**
	 * Advances the current status by deltatime; a finished animation hands control back to waiting
	 * through setBallStatus.
	 */
	public void run(float deltatime)
	{
		switch( mShootBallStatus )
	    {
	    	// 未出球時同步兩球顏色是否產生變化
	        case cShootBallStatus_Wait:
	            // Both slots are rechecked on every waiting call, so an empty slot or a color
	            // removed from the pool is refilled before the next shot.
	            setBallChange(mCurBallColor, 0);
	            setBallChange(mNextBallColor, 1);
	            break;
	        case cShootBallStatus_Shot:
	        	// 出球動畫
	            mBallMoveTime += (5.0f * deltatime);
	            if( mBallMoveTime >= 1.0f )
	            {
	                mCurBallColor = mNextBallColor;
	                mCurBallFrm = mNextBallFrm;
	                mCurBallAngle = mNextBallAngle;
	                // If the pool has no colors left, getShotBall returns the old queued color,
	                // which has just become current, so both slots end up holding it.
	                mNextBallColor = getShotBall();
	                mNextBallFrm = 1.0f;
	                setBallStatus(cShootBallStatus_Wait);
	            }
	            break;
	        case cShootBallStatus_Change:
	        	// 換球動畫
	            mBallMoveTime += (6.0f * deltatime);
	            // At 6 per second a swap takes about 0.17 s. Slot positions stay fixed and only
	            // color, frame and angle trade places. At move time 1 this matches where
	            // drawAnimation had just drawn each ball, so the reset to 0 shows no jump.
	            if( mBallMoveTime >= 1.0f )
	            {
	                int tempColor = mNextBallColor;
	                float tempFrm = mNextBallFrm;
	                float tempAng = mNextBallAngle;
	                mNextBallColor = mCurBallColor;
	                mNextBallFrm = mCurBallFrm;
	                mNextBallAngle = mCurBallAngle;
	                mCurBallColor = tempColor;
	                mCurBallFrm = tempFrm;
	                mCurBallAngle = tempAng;
	                setBallStatus(cShootBallStatus_Wait);
	            }
	            break;
	    }
	}
	
	// 同步顏色池，若球顏色已不在池中則重新選球
	private void setBallChange(int type, int which)
	{
		// The which argument selects the slot: 0 is the current slot and any other value the
		// queued slot. The type argument is that slot's color, which is replaced when empty or no
		// longer in the pool.
		if( type == cBallNull ){
			if( which == 0 ){
				mCurBallColor = getShotBall();
			}
			else{
				mNextBallColor = getShotBall();
			}
		}
		else if( CCStaticVar.gBallColorPool[type] == false ){
			if( which == 0 ){
				mCurBallColor = getShotBall();
			}
			else{
				mNextBallColor = getShotBall();
			}
		}
	}
		
	// 從顏色池中隨機取得仍存在的球顏色
	private int getShotBall()
	{
		int i, type = 0;
		// Scans colors 0 through mLevelColorNum inclusive for any still in the pool. If none is
		// found, the queued color is returned unchanged rather than entering the retry loop below.
		for( i = 0; i <= mLevelColorNum; i++ )
		{
			if( CCStaticVar.gBallColorPool[i] ) break;
		}
		if( i > mLevelColorNum ){
			// 代表已搜尋完畢列表內所有球
			// 最後回傳為下顆球
			return mNextBallColor;
		}
		
		do{
			// Redraws until the color is still in the pool; the scan above ensures such an entry
			// exists in the scanned range.
			type = MathUtils.random(mLevelColorNum);
		}while( CCStaticVar.gBallColorPool[type] != true );
		return type;
	}
	
	// 設置錢輪的球顏色
	public void setBallColor(int color)
	{
		mCurBallColor = color;
		// 若設定的球顏色為 7，則設定剩餘次數
		if(mCurBallColor == 7){
			mArrowNum = 5;
		}
		else{
			mArrowNum = 0;
		}
		
		// Clamps the frame to the new color's last image when the old value runs past its frame
		// count.
		if( mCurBallFrm >= CCBallSprite.cBallSprite[mCurBallColor][CCStaticVar.gIsColorBlind].length )
			mCurBallFrm = CCBallSprite.cBallSprite[mCurBallColor][CCStaticVar.gIsColorBlind].length - 1;
	}
	
	// 設定球角度
	public void setBallAngle(float angle){
		mCurBallAngle = angle;
		mNextBallAngle = angle;
	}
	
	// 設定球座標
	public void setBallCoord(float x, float y)
	{
		mCurBallX = x;
		mCurBallY = y;
	}
	
	// 取得球顏色
	public int getBallColor(){
		return mCurBallColor;
	}
	
	// 取得下一個球顏色
	public int getBallNextColor(){
		return mNextBallColor;
	}
	
	// 取得球X座標
	public float getBallX(){
		// Returns the slot coordinate, not the interpolated position drawn mid-animation.
		return mCurBallX;
	}
	
	// 取得球Y座標
	public float getBallY(){
		return mCurBallY;
	}
	
	// 取得發射球資訊
	public boolean checkIsShotEnable()
    {
        // During a shot or swap animation this is false. Arrow shots return to waiting at once, so
        // they can fire again on the next call.
        return mShootBallStatus == cShootBallStatus_Wait;
    }
}
