/*
 * Holds the state of one ball as public fields with no behaviour of its own, so other game code
 * reads and writes them directly. The empty constructor leaves each boolean false and each number
 * zero until that code assigns them.
 */
package com.game.MarbleSaga.Game;

public class CCBall 
{
	public boolean mIsGap;	    //是否Gap
	public boolean mIsBackFirst;  //是否後貼
	public boolean mIsVisible; //view是否可見
	public int mStatus;  //狀態
	public int mPosition; //位置
	public float mInsertTime;  //插入時間
	public float mInsertTimeDly;
	public float mX;
	public float mY;
	public float mAngle;
	public int mColor;   //顏色
	public float mFrame;  //動畫格數
	public float mFrameSpeed; //動畫播放速度
	public float mPositionSpeed; //路徑速度
	public float mBallSpeed;
	public float mBallSpeedDly;
	public float mBallAddSpeed;
	public int mDepth;
	public int mProp;
	public int mPropCtrl;
	public float mPropFrm;
	public float mPropLifeCycle;
	public float mPropZoom;
	public float mCopyX;
	public float mCopyY;
	public float mCopySX;
	public float mCopySY;
	public float mCopyAngle;
	public float mCopySAngle;

	public CCBall()
	{
		
	}
}
