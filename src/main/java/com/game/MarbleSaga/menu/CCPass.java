/*
 * Shows the level-cleared panel and works out its results. setPassEnable runs once when a level is
 * passed: it adds the time bonus, rates the level with one to three stars, unlocks further levels,
 * updates best records and saves. Each frame the caller runs the mCtrl state machine in run and
 * draws with drawAnimation, and both read the same slide offset, score counter, star and shake
 * state. The panel slides in, bounces, counts up the score and then reveals stars. checkButton
 * accepts a tap only after every earned star has landed. A chosen button slides the panel out, and
 * buttonEffect then replays the level, advances to the next level or returns to level selection.
 */
package com.game.MarbleSaga.menu;

import android.app.Activity;

import com.LandeTo.API.CCWebConn;
import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Data.CCLevelData;
import com.game.MarbleSaga.Game.CCLauncher;
import com.game.MarbleSaga.Game.CCScoreDisplay;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Game.CCWaitingBall;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;

public class CCPass {

	private static final int cCoorX = 240;
	private static final int cCoorY = 440;
	private static final int[] cButtonSprite = {
		868,869, 867
	};
	private static final int[] cInverseSprite = {
		866,866,866
	};
	private static final int[][] cButtonPos = {
		{70,253}, {70,440}, {70,627}
	};
	private static final int[] cLevelNumSprite = {
		899, 900, 901, 902, 903, 904, 905, 906, 907, 908
	};
	private static final int[] cSmallNumSprite = {
		872, 873, 874, 875, 876, 877, 878, 879, 880, 881
	};
	private static final int[] cBigNumSprite = {
		882, 883, 884, 885, 886, 887, 888, 889, 890, 891
	};
	/**
	 * Shake offsets added to every drawn position; index 0 is the rest position, and 1 to 4 are
	 * stepped through after each star lands.
	 */
	private static final int[][] cCoorOff = {
		new int[2], {-2,-2}, {1,3}, {2,-1}, {-1,1}
	};
	private static final int[] cStarEffectSpritep = {
		986, 987, 988, 989, 990, 991, 992, 993, 994, 995
	};
	
	private boolean mIsPass;
	private int mCtrl;
	private float mCoorX;
	private float mCoorY;
	private float mCoorXoff;
	private float mInverseDly;
	private int mButtonIdx;
	private float mScoreCountTime;
	private int mStarCount;
	private float mStarZoom;
	private float mSoundDly;
	private int mCoorOffIdx;
	private float mCoorOffDly;
	private int mStarIdx;
	private float mStarFrame;
	private int baseBallNum;
	private int mButtonIndex;
	private CCWaitingBall cCWaitingBall;
	private CCLauncher cCLauncher;
	private int mTopScore;
	
	/**
	 * Keeps the ball queue and launcher so a replay can re-initialise them for the current level.
	 */
	public void init(CCWaitingBall Ball, CCLauncher Launcher){
		mIsPass = false;
		cCWaitingBall = Ball;
		cCLauncher = Launcher;
	}
	
	/**
	 * Must be called before run and drawAnimation, since it resets every animation field; the
	 * panel starts 480 pixels right of its rest position in state 0.
	 */
	public void setPassEnable(int DifficultLv){
		CCStaticVar.gPlayTimes[CCStaticVar.gCurLevel] = 0;
		mIsPass = true;
		mCtrl = 0;
		mCoorX = cCoorX;
		mCoorY = cCoorY;
		mButtonIdx = -1;
		mInverseDly = 0;
		mCoorXoff = 480;
		mScoreCountTime = 0.0f;
		mStarCount = 0;
		mStarZoom = 5;
		mSoundDly = 0;
		mCoorOffIdx = 0;
		mCoorOffDly = 0;
		mStarFrame = 0;
		mStarIdx = 0;
		// A level that had no stars yet unlocks one more, up to the end of the current 18-level
		// stage; reaching that end adds 3 more, so in stage 0 an open count of 17 becomes 18 and
		// then 21.
		if(CCStaticVar.gLevelStar[CCStaticVar.gCurLevel]==0 && CCStaticVar.gLevelOpenNum<(CCStaticVar.gCurStage+1)*18){
			CCStaticVar.gLevelOpenNum++;
			if(CCStaticVar.gLevelOpenNum==(CCStaticVar.gCurStage+1)*18)
				CCStaticVar.gLevelOpenNum+=3;
		}
		// Time over 240 counts as 240, so the bonus (240 - time) * 60 never goes negative; for
		// example 100 seconds gives 140 * 60 = 8400 points.
		if(CCStaticVar.mLevelTime>=240.0f)
			CCStaticVar.mLevelTime = 240.0f;
		CCStaticVar.mLevelScore += (240.0f-CCStaticVar.mLevelTime)*60.0f;
		// Expected ball count for the level, for example length 40 at index 10 with difficulty 2
		// gives (40 + 15 + 2) * 1.5 = 85.5, truncated to 85.
		baseBallNum = (int)((CCLevelData.cLevelLength[CCStaticVar.gCurLevel]+CCStaticVar.gCurLevel*1.5f+DifficultLv)*1.5f);
		// Every 7000 points above 50 per expected ball earns a star, clamped to 1 to 3; with 85
		// balls and 18250 points, (18250 - 4250) / 7000 + 1 gives 3.
		CCStaticVar.mLevelStar =  (CCStaticVar.mLevelScore-(baseBallNum*50))/7000+1;
		if(CCStaticVar.mLevelStar>3)
			CCStaticVar.mLevelStar = 3;
		if(CCStaticVar.mLevelStar<1)
			CCStaticVar.mLevelStar = 1;
		if(CCStaticVar.mLevelStar > CCStaticVar.gLevelStar[CCStaticVar.gCurLevel])
			CCStaticVar.gLevelStar[CCStaticVar.gCurLevel] = CCStaticVar.mLevelStar;
		// The old best is kept for display before it may be replaced, so the panel shows the
		// record this run had to beat.
		mTopScore = CCStaticVar.gLevelTopScore[CCStaticVar.gCurLevel];
		if(CCStaticVar.gLevelTopScore[CCStaticVar.gCurLevel]<CCStaticVar.mLevelScore)
			CCStaticVar.gLevelTopScore[CCStaticVar.gCurLevel] = CCStaticVar.mLevelScore;
		Activity activity = (Activity)Gbd.app;
		// Each of these level indices sends a one-time statistics request; its flag is set right
		// away, and saveStore below writes the flags along with the rest.
		if(CCStaticVar.gCurLevel==17 && CCStaticVar.gCust1==0){
			CCWebConn.connectServer(activity, "http://www.stats.example/w/BasCount/cust1?pd="+activity.getPackageName());
			CCStaticVar.gCust1 = 1;
		}
		if(CCStaticVar.gCurLevel==53 && CCStaticVar.gCust2==0){
			CCWebConn.connectServer(activity, "http://www.stats.example/w/BasCount/cust2?pd="+activity.getPackageName());
			CCStaticVar.gCust2 = 1;
		}
		if(CCStaticVar.gCurLevel==89 && CCStaticVar.gCust3==0){
			CCWebConn.connectServer(activity, "http://www.stats.example/w/BasCount/cust3?pd="+activity.getPackageName());
			CCStaticVar.gCust3 = 1;		
		}
		CCStaticVar.gIsNewLevel[CCStaticVar.gCurLevel] = 0;
		CCMain.cCStore.saveStore();
	}
	
	public void drawAnimation(float deltatime){
		Gbd.canvas.writeSprite(980, 0, 0, 11);
		// Every panel part adds mCoorXoff for the slide and the current cCoorOff entry for the
		// shake, so all parts move together.
		Gbd.canvas.writeSprite(909, mCoorX+mCoorXoff+cCoorOff[mCoorOffIdx][0], mCoorY+cCoorOff[mCoorOffIdx][1], 11);
		Gbd.canvas.writeSprite(897, mCoorX+mCoorXoff+126+cCoorOff[mCoorOffIdx][0], mCoorY-2+cCoorOff[mCoorOffIdx][1], 11);

		Gbd.canvas.writeSprite(910, mCoorX+mCoorXoff+26+cCoorOff[mCoorOffIdx][0], mCoorY+cCoorOff[mCoorOffIdx][1], 11);
		Gbd.canvas.writeSprite(893, mCoorX+mCoorXoff+20+38+cCoorOff[mCoorOffIdx][0], mCoorY-121+cCoorOff[mCoorOffIdx][1], 11);
		Gbd.canvas.writeSprite(894, mCoorX+mCoorXoff+20+cCoorOff[mCoorOffIdx][0], mCoorY-121+cCoorOff[mCoorOffIdx][1], 11);
		Gbd.canvas.writeSprite(895, mCoorX+mCoorXoff+20-38+cCoorOff[mCoorOffIdx][0], mCoorY-121+cCoorOff[mCoorOffIdx][1], 11);
		Gbd.canvas.writeSprite(896, mCoorX+mCoorXoff+24+30+cCoorOff[mCoorOffIdx][0], mCoorY+115+cCoorOff[mCoorOffIdx][1], 11);
		Gbd.canvas.writeSprite(892, mCoorX+mCoorXoff+24-30+cCoorOff[mCoorOffIdx][0], mCoorY+115+cCoorOff[mCoorOffIdx][1], 11);
		CCScoreDisplay.drawScoreMiddle(CCStaticVar.gComboCount, (int)(mCoorX+mCoorXoff+24+38)+cCoorOff[mCoorOffIdx][0], (int)(mCoorY-121+56)+cCoorOff[mCoorOffIdx][1], 16, cSmallNumSprite, 11);
		CCScoreDisplay.drawScoreMiddle(CCStaticVar.gChainCount, (int)(mCoorX+mCoorXoff+24)+cCoorOff[mCoorOffIdx][0], (int)(mCoorY-121+56)+cCoorOff[mCoorOffIdx][1], 16, cSmallNumSprite, 11);
		CCScoreDisplay.drawScoreMiddle(CCStaticVar.gGapCount, (int)(mCoorX+mCoorXoff+24-38)+cCoorOff[mCoorOffIdx][0], (int)(mCoorY-121+56)+cCoorOff[mCoorOffIdx][1], 16, cSmallNumSprite, 11);
		
		CCScoreDisplay.drawScoreMiddle(mTopScore, (int)(mCoorX+mCoorXoff+28+30)+cCoorOff[mCoorOffIdx][0], (int)(mCoorY+115+70)+cCoorOff[mCoorOffIdx][1], 16, cSmallNumSprite, 11);
		// mScoreCountTime rises from 0 to 1 in state 5, so the shown score counts up; at 0.5
		// seconds half the level score is shown.
		CCScoreDisplay.drawScoreMiddle((int)(CCStaticVar.mLevelScore*mScoreCountTime), (int)(mCoorX+mCoorXoff+28-30)+cCoorOff[mCoorOffIdx][0], (int)(mCoorY+115+70)+cCoorOff[mCoorOffIdx][1], 18, cBigNumSprite, 11);
		
		// Star rows sit at mCoorY - 129, + 6 and + 141 for i = 0, 1 and 2; stars below mStarCount
		// are filled, the next one zooms in during state 8, and the rest stay empty.
		for(int i=0;i<3;++i){
			if(mStarCount<i){
				Gbd.canvas.writeSprite(871, mCoorX+mCoorXoff-90+cCoorOff[mCoorOffIdx][0], mCoorY+(i-1)*132+(i+1)*3+cCoorOff[mCoorOffIdx][1], 11);
			} else if(mStarCount==i){
				if(mStarCount < CCStaticVar.mLevelStar && mCtrl==8)
					Gbd.canvas.writeSprite(870, mCoorX+mCoorXoff-90+cCoorOff[mCoorOffIdx][0], mCoorY+(i-1)*132+(i+1)*3+cCoorOff[mCoorOffIdx][1], 12, 1, 1, 1, 1, mStarZoom, mStarZoom, 0, false, false);
				else
					Gbd.canvas.writeSprite(871, mCoorX+mCoorXoff-90+cCoorOff[mCoorOffIdx][0], mCoorY+(i-1)*132+(i+1)*3+cCoorOff[mCoorOffIdx][1], 11);
			} else {
				// The burst plays on star mStarIdx at 30 frames per second through 10 frames,
				// about a third of a second, then moves to the next star.
				if(mStarIdx==i && mStarFrame!=0){
					Gbd.canvas.writeSprite(cStarEffectSpritep[(int)mStarFrame], mCoorX+mCoorXoff-90+cCoorOff[mCoorOffIdx][0], mCoorY+(i-1)*132+(i+1)*3+cCoorOff[mCoorOffIdx][1], 11);
					mStarFrame += 30.0f*deltatime;
					if (mStarFrame>=cStarEffectSpritep.length){
						mStarFrame = 0;
						mStarIdx++;
					}
				}
				Gbd.canvas.writeSprite(870, mCoorX+mCoorXoff-90+cCoorOff[mCoorOffIdx][0], mCoorY+(i-1)*132+(i+1)*3+cCoorOff[mCoorOffIdx][1], 11);
			}
		}
		for(int i=0;i<3;++i)
			Gbd.canvas.writeSprite(cButtonSprite[i], cButtonPos[i][0]+mCoorXoff+cCoorOff[mCoorOffIdx][0], cButtonPos[i][1]+cCoorOff[mCoorOffIdx][1], 11);
		// The pressed button flashes like the menu buttons, then after cButtonDly2 the choice is
		// kept in mButtonIndex and state 6 slides the panel out.
		if(mButtonIdx!=-1){
			mInverseDly += deltatime;
			if(mInverseDly<=CCStaticVar.cButtonDly1)
				Gbd.canvas.writeSprite(cInverseSprite[mButtonIdx], cButtonPos[mButtonIdx][0]+mCoorXoff+cCoorOff[mCoorOffIdx][0], cButtonPos[mButtonIdx][1]+cCoorOff[mCoorOffIdx][1], 11);
			if(mInverseDly>=CCStaticVar.cButtonDly2){
				mButtonIndex = mButtonIdx;
				mButtonIdx = -1;
				mCtrl = 6;
			}
		}
		
		Gbd.canvas.writeSprite(898, mCoorX+mCoorXoff+182+cCoorOff[mCoorOffIdx][0], mCoorY-42+cCoorOff[mCoorOffIdx][1], 11);
		CCScoreDisplay.drawScoreMiddle((CCStaticVar.gCurLevel+1), (int)(mCoorX+mCoorXoff+186)+cCoorOff[mCoorOffIdx][0], (int)(mCoorY+40)+cCoorOff[mCoorOffIdx][1], 23, cLevelNumSprite, 11);
	}
	
	public void run(float deltatime){
		// States run 0 (slide in at 1200 px/s), 1 to 4 (bounce out to 30 and back, then to 10 and
		// back), 5 (score count), 8 (stars and taps), 6 (slide out), 7 (act on the button).
		switch(mCtrl){
		case 0:
			mCoorXoff -= 1200.0f*deltatime;
			if(mCoorXoff<=0){
				mCoorXoff = 0;
				mCtrl = 1;
			}
			break;
		case 1:
			mCoorXoff += 300.0f*deltatime;
			if(mCoorXoff>=30){
				mCoorXoff = 30;
				mCtrl = 2;
			}
			break;
		case 2:
			mCoorXoff -= 300.0f*deltatime;
			if(mCoorXoff<=0){
				mCoorXoff = 0;
				mCtrl = 3;
			}
			break;
		case 3:
			mCoorXoff += 100.0f*deltatime;
			if(mCoorXoff>=10){
				mCoorXoff = 10;
				mCtrl = 4;
			}
			break;
		case 4:
			mCoorXoff -= 100.0f*deltatime;
			if(mCoorXoff<=0){
				mCoorXoff = 0;
				mCtrl = 5;
			}
			break;
		case 5:
			// A count tick plays every 0.02 seconds; subtracting rather than zeroing keeps the
			// rhythm even when a frame overshoots.
			mSoundDly+=deltatime;
			if(mSoundDly>=0.02f){
				if(CCStaticVar.gSoundFlag == 1)
					Gbd.audio.playSound(0, Media.sfx_count_sfx);
				mSoundDly-=0.02f;
			}
			mScoreCountTime += deltatime;
			if(mScoreCountTime>=1.0f){
				mScoreCountTime = 1.0f;
				mCtrl = 8;
			}
			break;
		case 6:
			mCoorXoff += 1200.0f*deltatime;
			if(mCoorXoff>=480){
				mCoorXoff = 480;
				mCtrl = 7;
			}
			break;
		case 7:
			buttonEffect();
			break;
		case 8:
			// Each star shrinks from zoom 5 to 1 at 10 per second, which takes 0.4 seconds, then
			// lands with a sound, a shake and the first burst frame.
			if(mStarCount<CCStaticVar.mLevelStar){
				mStarZoom -= deltatime*10;
				if(mStarZoom<=1){
					mStarZoom = 5;
					mStarCount++;
					if(CCStaticVar.gSoundFlag == 1)
						Gbd.audio.playSound(1, Media.sfx_starbomb_sfx);
					mCoorOffIdx = 1;
					mStarFrame = 1.0f;
				}
			}
			// The shake steps to the next offset every 0.1 seconds and wraps to 0 after index 4,
			// so one shake lasts 0.4 seconds.
			if(mCoorOffIdx!=0){
				mCoorOffDly += deltatime;
				if(mCoorOffDly >= 0.1f){
					mCoorOffIdx++;
					mCoorOffDly -= 0.1f;
					if(mCoorOffIdx==5)
						mCoorOffIdx = 0;
				}
			}
			break;
		}
	}

	public void checkButton(int x, int y){
		// Hit tests use the rest positions without mCoorXoff, which holds because state 8 is
		// reached only after state 4 has set the offset to exactly 0.
		if(mButtonIdx==-1 && mCtrl==8 && mStarCount==CCStaticVar.mLevelStar){
			for(int i=0; i<3; ++i){
				if(Gbd.canvas.collideRectonSprite(x, y, 2, 2, 2, 2, cButtonSprite[i], cButtonPos[i][0], cButtonPos[i][1])){
					mButtonIdx = i;
					if(CCStaticVar.gSoundFlag == 1)
						Gbd.audio.playSound(0, Media.sfx_button_sfx);
				}
			}
		}
	}
	
	private void buttonEffect(){
		switch(mButtonIndex){
		case 0:
			// Replay: clearing mIsPass tells the caller through getIsPass to stop showing the
			// panel, and the level counters, ball queue and launcher restart on the same level.
			mIsPass = false;
			CCStaticVar.mLevelScore = 0;
			CCStaticVar.gGapCount = 0;
			CCStaticVar.gProgress = 0;
			CCStaticVar.gChainCount = 0;
			CCStaticVar.gComboCount = 0;
			CCStaticVar.mLevelTime = 0;
			cCWaitingBall.init(CCStaticVar.gCurLevel);
			cCLauncher.init(CCStaticVar.gCurLevel);
			break;
		case 1:
			// Next level: past cLevelMax it returns to level selection with menu music; the stage
			// is the level / 18, capped at 5, so level 36 gives stage 2.
			CCStaticVar.gCurLevel++;
			if(CCStaticVar.gCurLevel<CCStaticVar.cLevelMax)
				CCGameRenderer.cMain.setGameCtrl(CCMain.GameScene);
			else{
				CCGameRenderer.cMain.setGameCtrl(CCMain.LevelScene);
				Gbd.audio.stopMusic(0);
				if(CCStaticVar.gMusicFlag == 1)
					Gbd.audio.playMusic(0, Media.bgm_menu_bgm, true);
			}
			CCStaticVar.gCurStage = CCStaticVar.gCurLevel/18;
			if(CCStaticVar.gCurStage>5)
				CCStaticVar.gCurStage = 5;
			break;
		case 2:
			// Back to level selection, with the game music swapped for menu music if music is on.
			CCGameRenderer.cMain.setGameCtrl(CCMain.LevelScene);
			Gbd.audio.stopMusic(0);
			if(CCStaticVar.gMusicFlag == 1)
				Gbd.audio.playMusic(0, Media.bgm_menu_bgm, true);
			break;
		}
	}
	
	public boolean getIsPass(){
		return mIsPass;
	}
}
