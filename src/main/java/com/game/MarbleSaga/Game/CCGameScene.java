/*
 * Runs one level. init points every part at the current level, onUpdate draws and advances the
 * level each frame, and the key and touch handlers turn input into aim, shots, swaps and menu
 * presses. Each frame onUpdate picks one mode in a fixed priority: pause menu, fail screen, pass
 * screen, rate prompt, a pending pause request, then normal play. The menus redraw the board with
 * zero time so it stays frozen under them. Lifting a finger away from the launcher stores radian
 * and angle and sets mIsShoot, and the next normal-play onUpdate fires from those fields and
 * clears the flag.
 */
package com.game.MarbleSaga.Game;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Data.CCLevelData;
import com.game.MarbleSaga.Res.Media;
import com.game.MarbleSaga.menu.CCFail;
import com.game.MarbleSaga.menu.CCPass;
import com.game.MarbleSaga.menu.CCPause;
import com.game.MarbleSaga.menu.CCRate;
import com.dalretec.gbd.Gbd;

public class CCGameScene implements CCObject
{
	/**
	 * This array is indexed by CCStaticVar.gCurStage, so that value must stay within 0 to 5.
	 */
	private static final int[] cADBarSprite = {
		634,635,636,637,638,639
	};
	
	/**
	 * viewOpen indexes this list by level number, so a level's background comes from its position
	 * in the list, not from the number in the file name.
	 */
	private static final String[] cLevel = {
		"scr_level001.tex",
		"scr_level011.tex",
		"scr_level002.tex",
		"scr_level004.tex",
		"scr_level005.tex",
		"scr_level006.tex",
		"scr_level007.tex",
		"scr_level008.tex",
		"scr_level009.tex",
		"scr_level010.tex",
		"scr_level003.tex",
		"scr_level012.tex",
		"scr_level013.tex",
		"scr_level014.tex",
		"scr_level015.tex",
		"scr_level016.tex",
		"scr_level017.tex",
		"scr_level018.tex",
		"scr_level019.tex",
		"scr_level020.tex",
		"scr_level021.tex",
		"scr_level022.tex",
		"scr_level023.tex",
		"scr_level024.tex",
		"scr_level025.tex",
		"scr_level026.tex",
		"scr_level027.tex",
		"scr_level028.tex",
		"scr_level029.tex",
		"scr_level030.tex",
		"scr_level031.tex",
		"scr_level032.tex",
		"scr_level033.tex",
		"scr_level034.tex",
		"scr_level035.tex",
		"scr_level036.tex",
		"scr_level037.tex",
		"scr_level038.tex",
		"scr_level072.tex",
		"scr_level040.tex",
		"scr_level041.tex",
		"scr_level042.tex",
		"scr_level043.tex",
		"scr_level044.tex",
		"scr_level045.tex",
		"scr_level046.tex",
		"scr_level047.tex",
		"scr_level048.tex",
		"scr_level049.tex",
		"scr_level050.tex",
		"scr_level051.tex",
		"scr_level052.tex",
		"scr_level053.tex",
		"scr_level054.tex",
		"scr_level055.tex",
		"scr_level056.tex",
		"scr_level057.tex",
		"scr_level058.tex",
		"scr_level059.tex",
		"scr_level060.tex",
		"scr_level061.tex",
		"scr_level062.tex",
		"scr_level063.tex",
		"scr_level064.tex",
		"scr_level065.tex",
		"scr_level066.tex",
		"scr_level080.tex",
		"scr_level068.tex",
		"scr_level069.tex",
		"scr_level070.tex",
		"scr_level071.tex",
		"scr_level039.tex",
		"scr_level073.tex",
		"scr_level074.tex",
		"scr_level075.tex",
		"scr_level076.tex",
		"scr_level077.tex",
		"scr_level078.tex",
		"scr_level079.tex",
		"scr_level067.tex",
		"scr_level081.tex",
		"scr_level082.tex",
		"scr_level083.tex",
		"scr_level084.tex",
		"scr_level085.tex",
		"scr_level086.tex",
		"scr_level087.tex",
		"scr_level088.tex",
		"scr_level089.tex",
		"scr_level090.tex",
		"scr_level091.tex",
		"scr_level092.tex",
		"scr_level093.tex",
		"scr_level094.tex",
		"scr_level095.tex",
		"scr_level096.tex",
		"scr_level097.tex",
		"scr_level098.tex",
		"scr_level099.tex",
		"scr_level100.tex",
		"scr_level101.tex",
		"scr_level102.tex",
		"scr_level103.tex",
		"scr_level104.tex",
		"scr_level105.tex",
		"scr_level106.tex",
		"scr_level107.tex",
		"scr_level108.tex",
	};
	
	private boolean mIsViewOpen;
	private int mCurLevel;
	private CCPass cCPass = new CCPass();
	private CCFail cCFail = new CCFail();
	private CCBallBlast cCBallBlast = new CCBallBlast();
	private CCWaitingBall cCWaitingBall = new CCWaitingBall();
	private CCLauncher cCLauncher = new CCLauncher();
	private CCRate cCRate = new CCRate();
	/**
	 * Java runs field initializers in the order they are written, so the ball list and the pause
	 * menu must stay below the parts they are given, or they would receive null.
	 */
	private CCBallList cCBallList = new CCBallList(cCBallBlast, cCWaitingBall, cCLauncher, cCFail, cCPass);
	private CCPause cCPause = new CCPause(cCBallList);
	private float radian, angle;
	private boolean mIsShoot;
	
	public void init()
	{
		// The level number goes to the ball list before its init runs, and the pass screen gets
		// the waiting ball and the launcher only after both are set up for this level.
		mCurLevel = CCStaticVar.gCurLevel;
		cCBallList.setCurLevelNum(mCurLevel);
		cCPause.init();
		cCFail.init();
		cCBallList.init();
		cCLauncher.init(mCurLevel);
		cCWaitingBall.init(mCurLevel);
		cCPass.init(cCWaitingBall, cCLauncher);
		mIsViewOpen = false;
		CCStaticVar.gIsPause = false;
		mIsShoot = false;
	}
	
	private void drawAnimation(float deltatime)
	{
		viewOpen();
		
		//Paint
			cCBallList.drawAnimation(deltatime);
			cCBallBlast.drawAnimation(deltatime);
			// The waiting ball and the launcher are hidden once either the ball list or the fail
			// screen reports a failure. The bar sprite is written last on every call.
			if ((cCBallList.getIsFail() == false) && (cCFail.getIsFail() == false))
			{
				cCWaitingBall.drawAnimation(deltatime);
				cCLauncher.drawAnimation(deltatime);
			}
			Gbd.canvas.writeSprite(cADBarSprite[CCStaticVar.gCurStage], 0, 0, 11);
	}
	
	private void viewOpen()
	{
		if (mIsViewOpen == false)
		{
			// mIsViewOpen limits this to the first frame after init, which also makes the rate
			// check below run at most once per level start.
			CCMain.drawPicture(cLevel[mCurLevel]);
			mIsViewOpen = true;
			if ((CCStaticVar.gIsRate == 0) && (CCStaticVar.gRateCancel == false))
			{
				long curTime = System.currentTimeMillis();
				long enterTime = curTime - CCStaticVar.gRateTime;
				// 20*60*1000 is twenty minutes in milliseconds. The prompt therefore needs more
				// than 1,200,000 ms since gRateTime and a level index of 18 or higher; at exactly
				// 1,200,000 ms it stays off.
				if ((enterTime > 20*60*1000) && (mCurLevel >= 18))
				{
					cCRate.setRateEnable();
				}
			}
		}
	}
	
	public void onUpdate(float deltatime)
	{
		//暫停
		if (cCPause.getIsPause() == true)
		{
			// Every menu branch clears gIsPause, so a pause request raised while a menu is already
			// showing is dropped rather than kept for later.
			CCStaticVar.gIsPause = false;
			drawAnimation(0.0f);
			cCPause.drawAnimation(deltatime);
			cCPause.run(deltatime);
		}
		//Game Fail
		else if (cCFail.getIsFail() == true)
		{
			CCStaticVar.gIsPause = false;
			drawAnimation(0.0f);
			cCFail.drawAnimation(deltatime);
			cCFail.run(deltatime);
		}
		//Game Pass
		else if (cCPass.getIsPass() == true)
		{
			CCStaticVar.gIsPause = false;
			drawAnimation(0.0f);
			cCPass.drawAnimation(deltatime);
			cCPass.run(deltatime);
		}
		//Game rate
		else if (cCRate.getIsRate() == true)
		{
			CCStaticVar.gIsPause = false;
			drawAnimation(0.0f);
			cCRate.drawAnimation(deltatime);
			cCRate.run(deltatime);
		}
		else if (CCStaticVar.gIsPause == true)
		{	
			cCPause.setPauseEnable();
			CCStaticVar.gIsPause = false;
			drawAnimation(0.0f);
		}
		else
		{	
			drawAnimation(deltatime);
			
			if (mIsShoot == true)
			{
				// A shot fires only when the launcher, the waiting ball and the ball list all
				// allow it. The flag is cleared below either way, so a release made too early is
				// discarded, not queued.
				if ((cCLauncher.checkIsShotEnable() == true) && (cCWaitingBall.checkIsShotEnable() == true) && (cCBallList.checkIsShotEnable() == true))
				{
					if (CCStaticVar.gSoundFlag == 1)
					{
						if (cCWaitingBall.getBallColor() != 8)
							Gbd.audio.playSound(0, Media.sfx_fire_sfx, false, 1.0f, 0.6f);
						else
							Gbd.audio.playSound(10, Media.sfx_fireball_sfx);
					}
					// Starts the recoil with an 8-unit vector along the aim; for a radian of 0
					// that vector is (0, 8).
					cCLauncher.setLauncherStatus(1, (float)(8*Math.sin(radian)), (float)(8*Math.cos(radian)));
					if (cCWaitingBall.getBallColor() == 6)
					{
						cCBallList.setHomochromyDisable();
					}
					cCBallList.addBallToShootList(cCWaitingBall.getBallColor(), angle, radian, cCWaitingBall.getBallX(), cCWaitingBall.getBallY());
					cCWaitingBall.setBallStatus(1);
				}
				
				mIsShoot = false;
			}
			
			cCBallList.run(deltatime);
			if (cCBallList.checkIsEnterOver() == false)
			{
				cCWaitingBall.run(deltatime);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		return false;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		// Only the back key is handled. It opens the pause menu when no menu is showing and
		// returns true to mark the key as used; in every other case the method returns false.
		synchronized (this)
		{
			boolean retval = false;
			
			switch (keyCode)
			{			
			case KeyEvent.KEYCODE_BACK:
				if ((cCPause.getIsPause() == false)
				&& (cCFail.getIsFail() == false)
				&& (cCPass.getIsPass() == false)
				&& (cCRate.getIsRate() == false))
				{
					cCPause.setPauseEnable();
					retval = true;
				}
				break;			
			}
			return retval;
		}//synchronized
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		synchronized (this)
		{
			boolean retval = false;
			
			// While a menu is showing, only ACTION_DOWN reaches it, as a button check at the touch
			// point, and only that action returns true.
			if (cCPause.getIsPause() == true)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int x = (int)event.getX();
					int y = (int)event.getY();

					cCPause.checkButton(x, y);

					retval = true;
				}
				else
				{
					retval = false;
				}
			}
			else if (cCFail.getIsFail() == true)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int x = (int)event.getX();
					int y = (int)event.getY();

					cCFail.checkButton(x, y);

					retval = true;
				}
				else
				{
					retval = false;
				}
			}
			else if (cCPass.getIsPass() == true)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int x = (int)event.getX();
					int y = (int)event.getY();

					cCPass.checkButton(x, y);

					retval = true;
				}
				else
				{
					retval = false;
				}
			}
			else if (cCRate.getIsRate() == true)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int x = (int)event.getX();
					int y = (int)event.getY();

					cCRate.checkButton(x, y);

					retval = true;
				}
				else
				{
					retval = false;
				}
			}
			else
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int x = (int)event.getX();
					int y = (int)event.getY();
					
					// A press on the pause button sprite opens the pause menu. The aiming check
					// below then sees the game as paused and skips aiming for that same press.
					if (Gbd.canvas.collideRectonSprite(x, y, 2, 2, 2, 2, 977, 458, 778) == true)
					{
						cCPause.setPauseEnable();
						if (CCStaticVar.gSoundFlag == 1)
							Gbd.audio.playSound(0, Media.sfx_button_sfx);
					}

					retval = true;
				}
				if (!cCPause.getIsPause() && ((event.getAction() == MotionEvent.ACTION_MOVE) ||(event.getAction() == MotionEvent.ACTION_DOWN)))
				{
					//拖曳時只轉動發射器, 不記錄射擊角度
					if (Gbd.canvas.collideRectonSprite((int)event.getX(), (int)event.getY(), 1, 1, 1, 1, 432, CCLevelData.cShotPoint[mCurLevel][0], CCLevelData.cShotPoint[mCurLevel][1]) == false)
					{
					    // Touches on the launcher sprite at the shot point are left out of aiming.
					    // atan2(dx, dy) measures from the +y axis, and 180 minus that angle in
					    // degrees gives the launcher angle. A touch straight below the shot point
					    // gives 0 rad and 180, a touch to the right gives π/2 and 90, and a touch
					    // straight above gives π and 0. These locals shadow the fields, so the
					    // stored shot direction is not changed.
					    float radian = (float)Math.atan2((event.getX() - CCLevelData.cShotPoint[mCurLevel][0]), (event.getY() - CCLevelData.cShotPoint[mCurLevel][1]));
						float angle = 180.0f - (float)(180 * radian / Math.PI);
						cCLauncher.setLauncherAngle(angle);
						cCWaitingBall.setBallAngle(angle);
						// The waiting ball sits 50 units out from the shot point along the aim;
						// for a radian of π it lands at y minus 50.
						cCWaitingBall.setBallCoord(CCLevelData.cShotPoint[mCurLevel][0]+(float)(50*Math.sin(radian)), CCLevelData.cShotPoint[mCurLevel][1]+(float)(50*Math.cos(radian)));
						cCBallList.setHomochromyPos(cCWaitingBall.getBallX(), cCWaitingBall.getBallY());
					}
					retval = true;
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					float curX = event.getX();
					float curY = event.getY();
					
					if (Gbd.canvas.collideRectonSprite((int)curX, (int)curY, 1, 1, 1, 1, 432, CCLevelData.cShotPoint[mCurLevel][0], CCLevelData.cShotPoint[mCurLevel][1]) == false)
					{
					    // This uses the same aim math as above, but writes the result to the
					    // fields and then sets mIsShoot, so the shot uses the direction where the
					    // finger was lifted.
					    radian = (float)Math.atan2((event.getX() - CCLevelData.cShotPoint[mCurLevel][0]), (event.getY() - CCLevelData.cShotPoint[mCurLevel][1]));
						angle = 180.0f - (float)(180 * radian / Math.PI);
						cCLauncher.setLauncherAngle(angle);
						cCWaitingBall.setBallAngle(angle);
						cCWaitingBall.setBallCoord(CCLevelData.cShotPoint[mCurLevel][0]+(float)(50*Math.sin(radian)), CCLevelData.cShotPoint[mCurLevel][1]+(float)(50*Math.cos(radian)));
						cCBallList.setHomochromyPos(cCWaitingBall.getBallX(), cCWaitingBall.getBallY());
						mIsShoot = true;
					}
					else
					{					
						// Lifting the finger on the launcher swaps balls instead of shooting. This
						// happens only when all three parts allow a shot and the waiting colour is
						// not 6, 7 or 8.
						if ((cCLauncher.checkIsShotEnable() == true) && (cCWaitingBall.checkIsShotEnable() == true) && (cCBallList.checkIsShotEnable() == true) && (cCWaitingBall.getBallColor() != 6) && (cCWaitingBall.getBallColor() != 7) && (cCWaitingBall.getBallColor() != 8))
						{					
							cCWaitingBall.setBallStatus(2);
							//換球顏色改變了
							if (cCWaitingBall.getBallColor() != cCWaitingBall.getBallNextColor())
							{
							    cCBallList.setSwap();
							}
							if (CCStaticVar.gSoundFlag == 1)
								Gbd.audio.playSound(1, Media.sfx_changeball_sfx);
						}
					}
					retval = true;
				}
			}
			return retval;
		}//synchronized
	}
}
