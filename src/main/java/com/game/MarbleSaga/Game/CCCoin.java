/*
 * Shows one bonus coin at a time at a spot taken from the level's coin table, and plays a pickup
 * animation when the coin is taken. creatCoin counts time until a coin should appear.
 * drawCoinAnimation grows, holds, shrinks and animates the coin each frame. checkIsCollide turns a
 * showing coin into a pickup. All three share mTimeDly: it is the spawn timer while no coin shows
 * and the hold timer while one does.
 */
package com.game.MarbleSaga.Game;

import com.game.MarbleSaga.Data.CCLevelData;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.math.MathUtils;

public class CCCoin
{
	private static final int[] cCoinSprite = {
	};
	
	private static final int[] cGetCoinSprite = {
	};
	
	private boolean mIsEnable;
	private boolean mIsGet;
	private float mTimeDly;
	private float mFrame;
	private float mAngle;
	private float mZoom;
	private int mCtrl;
	private int mCoorX;
	private int mCoorY;

	public void init()
	{
		mIsEnable = false;
		mIsGet = false;
		mTimeDly = 0.0f;
		mAngle = 0.0f;
	}
	
	public void creatCoin(float deltatime, int curLevel)
	{
		if (mIsEnable == true)
			return;
		
		// no coin without coin frames to draw
		if (CCLevelData.cCoinPosition[curLevel][0][0] == 0 || cCoinSprite.length == 0)
			return;
		
		mTimeDly += deltatime;
		
		if (mTimeDly <= 10.0f)
			return;
				
		// Row 0 of the level's coin table holds the count of spots, so the random value is shifted
		// up by one to skip that header row and land on a coordinate row.
		int pos = MathUtils.random(CCLevelData.cCoinPosition[curLevel][0][0]) + 1;
		
		mTimeDly = 0.0f;
		mIsEnable = true;
		mFrame = 0.0f;
		mCoorX = CCLevelData.cCoinPosition[curLevel][pos][0];
		mCoorY = CCLevelData.cCoinPosition[curLevel][pos][1];
		mCtrl = 0;
		mZoom = 0.0f;
	}
	
	public void drawCoinAnimation(float deltatime)
	{
		if (mIsEnable == true)
		{
			switch (mCtrl)
			{
			case 0:
				// The zoom grows at 2 per time unit, so the coin reaches full size after 0.5
				// units.
				mZoom += deltatime*2.0f;
				if (mZoom >= 1.0f)
				{
					mZoom = 1.0f;
					mCtrl = 1;
				}
				break;
			case 1:
				mTimeDly += deltatime;
				if (mTimeDly > 10.0f)
				{
					mTimeDly = 0.0f;
					mCtrl = 2;
				}
				break;
			case 2:
				mZoom -= deltatime*2.0f;
				if (mZoom <= 0.1f)
				{
					mIsEnable = false;
				}
				break;
			}
			
			mAngle += deltatime*50.0f;
			Gbd.canvas.writeSprite(cCoinSprite[(int) mFrame], mCoorX, mCoorY, 8, 1.0f,	1.0f, 1.0f,	1.0f, mZoom, mZoom, 0.0f, false, false);
			mFrame += deltatime*8;
			if (mFrame >= cCoinSprite.length)
				mFrame -= cCoinSprite.length;
		}
		
		if (mIsGet == true)
		{
			// The timer is held at zero while the pickup plays, so creatCoin's spawn delay
			// restarts only after the pickup ends.
			mTimeDly = 0.0f;
			Gbd.canvas.writeSprite(cGetCoinSprite[(int) mFrame], mCoorX, mCoorY, 8);
			mFrame += deltatime*15;
			if (mFrame >= cGetCoinSprite.length)
				mIsGet = false;
		}
	}
	
	public boolean checkIsCollide(int x, int y)
	{
		boolean check = true;
		
		if (mIsEnable == true)
		{
			mIsEnable = false;
			mTimeDly = 0.0f;
			mFrame = 0.0f;
			mIsGet = true;
		}
		else
			check = false;
		
		return check;
	}
	
	public int getX()
	{
		return mCoorX;
	}
	
	public int getY()
	{
		return mCoorY;
	}
}
