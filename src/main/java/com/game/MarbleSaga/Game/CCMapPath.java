/*
 * Holds shared static tables for two path lines of up to 8000 points each, with an angle, a depth
 * and a hit flag per point. creatBuff must run first to allocate the tables. Each init method
 * reads mPathLen[line], and the angle method also reads mPathPoint, so those must be filled before
 * it runs.
 */
package com.game.MarbleSaga.Game;

import com.game.MarbleSaga.Data.CCLevelData;

public class CCMapPath
{
	private static final int cPathPointMax = 8000;
	private static final int cAngleNextPoint = 10;
	
	public static float mPathPoint[][][];
	public static float mPathAngle[][];
	public static int mPathDepth[][];
	public static boolean mPathHitDepth[][];
	public static int mPathLen[];
	
	public static void creatBuff()
	{	    	    
		mPathPoint = new float[2][cPathPointMax][2];
		mPathAngle = new float[2][cPathPointMax];
		mPathDepth = new int[2][cPathPointMax];
		mPathHitDepth = new boolean[2][cPathPointMax];
		mPathLen = new int[2];
	}
	
	public static final void pathAngleInit(int line)
	{
		for (int i=0; i<mPathLen[line]; i++)
		{
			// Each angle comes from the offset between point i and the point 10 ahead, using the
			// 180-minus-degrees form. The last 10 points reuse the angle before them, so a line
			// with 10 or fewer points would read index -1.
			if (i+cAngleNextPoint >= mPathLen[line])
			{
				mPathAngle[line][i] = mPathAngle[line][i-1];
			}
			else
			{
				mPathAngle[line][i] = 180.0f - (float) (180*Math.atan2((mPathPoint[line][i][0]-mPathPoint[line][i+cAngleNextPoint][0]), (mPathPoint[line][i][1]-mPathPoint[line][i+cAngleNextPoint][1]))/Math.PI);
			}
		}
	}
	
	public static final void pathDepthInit(int curLevel,int line)
	{
		int index = 0;
		
		for (int i=0; i<mPathLen[line]; i++)
		{
			mPathDepth[line][i] = 1;
			// The depth data is a flat list of start, end and depth triples, ended by -1. Points
			// from start through end take that triple's depth and all other points take 1;
			// reaching end moves on to the next triple. With (100, 200, 3), points 100 to 200 get
			// depth 3.
			if (CCLevelData.cBallDepth[curLevel][line][index*3] != -1) //有深度資料
			{
				if (i >= CCLevelData.cBallDepth[curLevel][line][index*3]) //開始進入深度區間
				{
					mPathDepth[line][i] = CCLevelData.cBallDepth[curLevel][line][index*3+2]; //套用深度
					if (i >= CCLevelData.cBallDepth[curLevel][line][index*3+1]) //準備換下一個深度設定
					{
						index++;
					}
				}
			}
		}
	}
	
	public static final void noHitPosition(int curLevel,int line)
	{
		int index = 0;
		
		for (int i=0; i<mPathLen[line]; i++)
		{
			mPathHitDepth[line][i] = true;
			// This is the same scan as pathDepthInit, using start and end pairs: points inside
			// each inclusive range are marked false.
			if (CCLevelData.cNoHitPosition[curLevel][line][index*2] != -1) //有不可碰撞資料
			{
				if (i >= CCLevelData.cNoHitPosition[curLevel][line][index*2]) //開始進入不可碰撞區間
				{
					mPathHitDepth[line][i] = false; //設為不可碰撞
					if (i >= CCLevelData.cNoHitPosition[curLevel][line][index*2+1]) //準備換下一個區間
					{
						index++;
					}
				}
			}
		}
	}
}
