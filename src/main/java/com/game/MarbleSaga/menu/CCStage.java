/*
 * Shows the stage-select screen: six stages stacked vertically 380 px apart that the player drags,
 * flings or taps, with the selected stage snapped to the centre. init restores the last stage and
 * totals each stage's stars. onUpdate draws, then steps the snap animation. The touch and key
 * callbacks choose a stage or a back press, and drawAnimation times that press and starts a
 * fade-out. Completion of the fade-in enables input; completion of the fade-out opens the menu or
 * level scene according to mButtonIndex.
 */
package com.game.MarbleSaga.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.CCGameRenderer;
import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Game.CCObject;
import com.game.MarbleSaga.Game.CCScoreDisplay;
import com.game.MarbleSaga.Game.CCStaticVar;
import com.game.MarbleSaga.Res.Media;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCStage implements CCObject, OnActionCompleted {			
	private static final int cStageNum = 6;
	/**
	 * Stage i is centred when mStageY equals cCentreY - i*cStageSpace; for example, stage 2 needs
	 * 432 - 760 = -328.
	 */
	private static final int cStageSpace = 380;
	private static final int cCentreX = 236;
	private static final int cCentreY = 432;
	private static final float cStageMoveSpeed = 1000.0f;
	
	/**
	 * Stop rests on mStageIdx, Move lets run ease toward it, and Follow tracks a drag.
	 */
	private static final int cStatusStop = 1;
	private static final int cStatusMove = 2;
	private static final int cStatusFollow = 3;
	
	private static final int[] cStageSprite = { 1177, 1179, 1181, 
		1176, 1178, 1180 };
	private static final int[] cButtonSprite = { 935 };
	private static final int[] cInverseSprite = { 968 };
	private static final int[][] cButtonPos = { { 31, 729 } };
	private static final int[] cNumberSprite = { 939, 940, 941, 942, 943, 944, 945, 946, 947, 948 };
	private static final int[] cStageNameSprite = { 1187, 1186, 1182, 1185, 1184, 1183 };
	
	private boolean mIsViewOpen;
	private boolean mIsCtrlEnable;
	
	private int mStatus;
	private int mStageIdx;
	private float mStageY;
	private float mStageX;
	/**
	 * mStageY, touch y and time are captured at touch-down and used to follow a drag and to tell
	 * taps from flings on release.
	 */
	private float mStageLastY;
	
	/**
	 * Pending press: 0 back, 1 enter stage, -1 none; mButtonIndex keeps the choice for
	 * fadeOutCompleted.
	 */
	private int mButtonIdx;
	private int mButtonIndex;
	private float mButtonDly;
	
	private long mLastTouchTime;
	private int mLastTouchY;
	
	private int[] mStarNum = new int [cStageNum];
	
	public void init() {
		mStatus = cStatusStop;
		
		mButtonIdx = -1;
		mButtonDly = 0;
		mStageX = cCentreX;
		mStageIdx = CCStaticVar.gCurStage;
		mStageY = cCentreY - mStageIdx * cStageSpace;      	
		
		mIsViewOpen = false;
		mIsCtrlEnable = false;		
		// Stage i owns gLevelStar entries i*18 to i*18+17, so its star total is their sum.
		for (int i = 0; i < cStageNum; i++) {
			mStarNum[i] = 0;
			for (int j = 0; j < 18; j++) {
				mStarNum[i] += CCStaticVar.gLevelStar[i * 18 + j];
			}
		}
	}
	
	public void drawAnimation(float deltatime) { 
		// Only on the first frame after init: draws the background and starts the fade-in that
		// enables input through fadeInCompleted.
		if (!mIsViewOpen) {
			CCMain.drawPicture("scr_stage.tex");
			mIsViewOpen = true;
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, CCStaticVar.cViewOpenTime);
			Gbd.canvas.setCompletionListener(this);  
		}	
		
    	for (int i = 0; i < cStageNum; i++) {
    		float tempY = mStageY + i * cStageSpace;	    			
    		
    		// Stages more than 600 px from the centre are skipped. Closer ones scale linearly from
    		// 0.6 at 600 px to 1.0 at the centre; a neighbour 380 px away gets 0.6 + 220/600*0.4 ≈
    		// 0.747.
    		if (tempY >= cCentreY - 600.0f 
    				&& tempY <= cCentreY + 600.0f) {
    			float biliX = 0.6f + (600 - Math.abs(tempY - cCentreY)) 
    					/ 600 * 0.4f;
    			// A stage is unlocked when gLevelOpenNum exceeds its first level index; for
    			// example, 19 open levels unlock stages 0 and 1.
    			if (CCStaticVar.gLevelOpenNum > i * 18) {
    				Gbd.canvas.writeSprite(cStageSprite[i], mStageX,
		    				mStageY + i * cStageSpace, 1, 1, 1, 1, 1, biliX, biliX, 0, false, false);
    				
    				Gbd.canvas.writeSprite(936, mStageX - 56 * biliX, 
		    				mStageY + i * cStageSpace + 40 * biliX, 1, 1, 1, 1, 1, 
		    				biliX, biliX, 0, false, false);
    				
		    		Gbd.canvas.writeSprite(943, mStageX - 56 * biliX, 
		    				mStageY + i * cStageSpace + 12 * biliX, 1, 1, 1, 1, 1, 
		    				biliX, biliX, 0, false, false);
		    		
		    		Gbd.canvas.writeSprite(944, mStageX - 56 * biliX, 
		    				mStageY + i * cStageSpace - 6 * biliX, 1, 1, 1, 1, 1, 
		    				biliX, biliX, 0, false, false);
		    		
		    		Gbd.canvas.writeSprite(949, mStageX - 54 * biliX, 
		    				mStageY + i * cStageSpace - 22 * biliX, 1, 1, 1, 1, 1, 
		    				biliX, biliX, 0, false, false);
		    		
		    		CCScoreDisplay.drawScoreRight(mStarNum[i],
		    				mStageX - 56 * biliX, 
		    				mStageY + i * cStageSpace - 38 * biliX, 
		    				18, cNumberSprite, 1, biliX);	
    			} else {
    				Gbd.canvas.writeSprite(1017, mStageX,
		    				mStageY + i * cStageSpace, 1, 1, 1, 1, 1, biliX, biliX, 0, false, false);
    			}	    			
    		}
    		
    		// The six indicator marks sit at y = 432 + 30*(i - 2.5), from 357 to 507, and the
    		// current stage's mark is drawn over them below.
    		Gbd.canvas.writeSprite(937, 67, cCentreY + 30 * (i - 2.5f), 1);
    	}
    	
    	Gbd.canvas.writeSprite(938, 67, cCentreY + 30 * (mStageIdx - 2.5f), 1);
    	
    	Gbd.canvas.writeSprite(cButtonSprite[0], cButtonPos[0][0], 
    			cButtonPos[0][1], 1);
    	
    	if (CCStaticVar.gLevelOpenNum > mStageIdx * 18) {
    		Gbd.canvas.writeSprite(cStageNameSprite[mStageIdx], 410, cCentreY + 2, 1);
    	} else {
    		Gbd.canvas.writeSprite(1188, 410, cCentreY + 2, 1);
    	}
		
		// The back press highlights for 0.3 s and acts at 0.5 s, while a stage press uses
		// cButtonDly1 and cButtonDly2. Both end by starting a 0.2 s fade-out.
		if (mButtonIdx != -1) {
			mButtonDly += deltatime;
    		switch (mButtonIdx) {
    		case 0:
    			if (mButtonDly > 0.3f ) {
    			} else {
    				Gbd.canvas.writeSprite(cInverseSprite[0], cButtonPos[0][0], 
    						cButtonPos[0][1], 1);
    			}
    			
    			if (mButtonDly >= 0.5f) {
    				mButtonDly = 0.0f;
    				mButtonIdx = -1;    				
    				// The back route also stores the current stage, so the next init reopens the
    				// list on it.
    				CCStaticVar.gCurStage = mStageIdx;
    				
    				mButtonIndex = 0;
    				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
    				mIsCtrlEnable  = false;
    			}
    			break;
    		case 1:
    			if (mButtonDly > CCStaticVar.cButtonDly1 ) {         				
    			} else {
    				Gbd.canvas.writeSprite(996, (int)mStageX, (int)(mStageY + mStageIdx * cStageSpace), 
        					1);
    			}
    			
    			if (mButtonDly >= CCStaticVar.cButtonDly2) {
    				mButtonDly = 0.0f;
    				mButtonIdx = -1;
    				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);     				    				
    			}    			
    		} 
		}  
		
		Gbd.canvas.writeSprite(634, 0, 0, 11);    	
	}	
	
	/**
	 * Eases mStageY toward mStageIdx's centred position at 1000 px/s and snaps onto it on
	 * overshoot. After a snap the position equals the target, so the second branch does not undo
	 * the first.
	 */
	private void run(float deltatime) {
		if (mStatus == cStatusMove) {
			if (mStageY + mStageIdx * cStageSpace < cCentreY) {
				mStageY += cStageMoveSpeed * deltatime;
				if (mStageY + mStageIdx * cStageSpace > cCentreY) {
					mStageY = cCentreY - mStageIdx * cStageSpace;
					mStatus = cStatusStop;
				}
			}
			
			if (mStageY + mStageIdx * cStageSpace > cCentreY) {
				mStageY -= cStageMoveSpeed * deltatime;
				if (mStageY + mStageIdx * cStageSpace < cCentreY) {
					mStageY = cCentreY - mStageIdx * cStageSpace;
					mStatus = cStatusStop;
				}
			}			
		}
	}
	
	/**
	 * Picks the stage within 190 px, half the spacing, of the centre. If none is that close the
	 * list is past an end: for example, the drag limit 720 puts stage 0 288 px low, so it returns
	 * 0.
	 */
	private int checkSelectIdx() {
		for (int i = 0; i < cStageNum; i++) {
			if (mStageY + i * cStageSpace >= cCentreY - 190 &&
					mStageY + i * cStageSpace < cCentreY + 190) {
				return i;
			}
		}
		
		if (mStageY >= cCentreY) {
			return 0;
		} else {
			return 5;
		}
	}
	
	
	public void onUpdate(float deltatime) {
		drawAnimation(deltatime);
		run(deltatime);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	synchronized(this) {
    		boolean isHandle = true;
    		// While input is off every key is consumed with no effect. Once input is on, only back
    		// is consumed, and it starts a back press unless one is already pending.
    		if (mIsCtrlEnable) {
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	            	if (mButtonIdx == -1) {
	            		
		            	mButtonIdx = 0;	
		            	
		                if (CCStaticVar.gSoundFlag == 1) {
		        			Gbd.audio.playSound(0, Media.sfx_button_sfx);
		        		}
	            	}
	            	
	            	isHandle = true;
	            } else {
	            	isHandle = false;
	            }
    		}
            
            return isHandle;
    	}
    }

    public boolean onTouchEvent(MotionEvent event) {
    	synchronized(this) {
    		boolean isHandle = false;
    		// Touches are swallowed during the fade-in and after a selection, since both leave
    		// mIsCtrlEnable false.
    		if (!mIsCtrlEnable) {
    			return true;
    		}
    		
            if( event.getAction() == MotionEvent.ACTION_DOWN ) {
            	if (mButtonIdx != -1) {
            		return true;
            	}
            	
        		// The back button uses a looser 8 px margin and counts only at rest; any other
        		// touch-down starts a drag.
        		if (Gbd.canvas.collideRectonSprite((int)event.getX(),
        				(int)event.getY(), 
						8, 8, 8, 8,
						cButtonSprite[0],
						cButtonPos[0][0],
						cButtonPos[0][1]) && mStatus == cStatusStop) {
        			mButtonIdx = 0;	   
        			
	                if (CCStaticVar.gSoundFlag == 1) {
	        			Gbd.audio.playSound(0, Media.sfx_button_sfx);
	        		}
        		}	else {
				    mLastTouchTime = System.currentTimeMillis();			       
				    mLastTouchY = (int)event.getY();	
				    mStageLastY = mStageY;
	        		mStatus = cStatusFollow; 	        	
	        	}
            	
            	isHandle = true; 
	        } else if( event.getAction() == MotionEvent.ACTION_MOVE ) {
	        	if (mButtonIdx != -1) {
	        		return true;
	        	}
	        	
	        	// The list follows the finger 1:1 from its touch-down position, clamped about 280
	        	// px past the end stages' centred positions of -1468 and 432.
	        	mStageY = mStageLastY - (mLastTouchY - (int)event.getY());
	        	if (mStageY < -1748.0f) {
	        		mStageY = -1748.0f;
	        	}
	        	if (mStageY >= 720.0f) {
	        		mStageY = 720.0f;
	        	}	        	
	        	
	        	isHandle = true;
	        } else if( event.getAction() == MotionEvent.ACTION_UP ) {
	        	if (mButtonIdx != -1) {
	        		return true;
	        	}
	        	
        		if (mStatus == cStatusStop) {
        			if (CCStaticVar.gLevelOpenNum > mStageIdx * 18 &&
							Gbd.canvas.collideRectonSprite((int)event.getX(),
								(int)event.getY(), 
								2, 2, 2, 2, 
								933,
								(int)mStageX,
								(int)(mStageY + mStageIdx * cStageSpace))) {
	    				CCStaticVar.gCurStage = mStageIdx;
	        		
	        			mButtonIdx = 1;
		        		
	        			mButtonIndex = 1;
	                    mIsCtrlEnable = false;
	                    
		                if (CCStaticVar.gSoundFlag == 1) {
		        			Gbd.audio.playSound(0, Media.sfx_button_sfx);
		        		}	       	                   		
	        		}	        		
    			} else if (Math.abs(event.getY() - mLastTouchY) < 30 && 
    					System.currentTimeMillis() - mLastTouchTime < 500 &&
    					CCStaticVar.gLevelOpenNum > mStageIdx * 18 &&
    					Gbd.canvas.collideRectonSprite((int)event.getX(),
			    				(int)event.getY(), 
								2, 2, 2, 2, 
								933,
								(int)mStageX,
								(int)(mStageY + mStageIdx * cStageSpace))) {
					CCStaticVar.gCurStage = mStageIdx;
			        		
					mButtonIdx = 1;
					mButtonIndex = 1;
			        mIsCtrlEnable = false;
			        
			        if (CCStaticVar.gSoundFlag == 1) {
			        	Gbd.audio.playSound(0, Media.sfx_button_sfx);
			        }	    				
    			} else {
        			// Otherwise the list snaps. Here dis > 0 means the finger moved up, and speed
        			// is elapsed ms * 100 / dis. If its magnitude is below 90, the gesture is a
        			// fling that steps one stage from the index held before the drag: 100 px in 80
        			// ms gives 80. Slower drags snap to checkSelectIdx: 100 px in 200 ms gives
        			// 200. When dis is 0 the index is kept and run eases back to it.
        			mStatus = cStatusMove;
        			
        			int dis = mLastTouchY - (int)event.getY();
        			if (dis != 0) {
        				long speed = (System.currentTimeMillis() - mLastTouchTime) * 100 / dis;
        				if (Math.abs(speed) < 90) {
        					if (dis < 0) {
        						if (mStageIdx > 0) {
        							mStageIdx--;
        						}
        					} else {
        						if (mStageIdx < 5) {
        							mStageIdx++;
        						}	        					
        					}
        				} else {
        					mStageIdx = checkSelectIdx();
        				}
        			}
        		}
        		
        		isHandle = true;
	        }	        
	        
	        return isHandle;
    	}
    }

	@Override
	public void fadeInCompleted() {
		synchronized(this) {
			mIsCtrlEnable = true;
		}
	}

	@Override
	public void fadeOutCompleted() {
		synchronized (this) {
			// mButtonIndex was set before the fade-out started, so it still names the chosen scene
			// here.
			switch (mButtonIndex) {
			case 0:
				CCGameRenderer.cMain.setGameCtrl(CCMain.MenuScene);
				break;
			case 1:
				CCGameRenderer.cMain.setGameCtrl(CCMain.LevelScene);
				break;
			}
		}		
	}
}
