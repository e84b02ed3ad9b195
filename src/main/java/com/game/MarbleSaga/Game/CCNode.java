/*
 * Moves and animates one sprite each update. onUpdate applies any queued control change, adds
 * acceleration into velocity and velocity into position, steps the frame timer, runs the optional
 * CCNodeFun callback, and then draws the sprite if it is still visible. Positions, velocities and
 * accelerations are integers with 16 fraction bits, so 65536 is one pixel. Each control index
 * picks a row of mNodeDataList, which holds motion and frame timing, and a row of mFrameList,
 * which holds the sprite id for each frame. Both lists must be set before the first onUpdate after
 * activation, because init leaves them and pFun in place.
 */
package com.game.MarbleSaga.Game;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.g2d.CCCanvas;

public class CCNode
implements CCObject
{
/**
 * Keep bits passed to switchCtrl. Each one stops switchStatus from reloading one group at a
 * control change: KeepAdc the accelerations, KeepInc the velocities, KeepHit the sprite and hit
 * box, KeepFrame the frame counter. While a bit is set in mStatus, KeepInc also freezes velocity
 * updates, KeepHit freezes hit-box refresh and KeepFrame freezes frame stepping.
 */
public  final static  int                 KeepAdc       = 0x1000;
public  final static  int                 KeepInc       = 0x2000;
public  final static  int                 KeepHit       = 0x0800;

public  final static  int                 KeepFrame 	 = 0x4000;

/**
 * Marks a pending control change, which switchStatus applies on the next update.
 */
public	final static  int                 SwitchCtrl    = 0x8000;
	  
//////////////////////////////////////////////////////////////////////////////////       
public boolean            	mIsVisible;
public int                	mNodeType;
//////////////////////////////////////////////////////////////////////////////////       
public int                	mStatus;       
public int                 mCtrl          ;   
/**
 * Row to load at the next switchStatus; mCtrl is the row in use for both lists.
 */
public int                 mNextCtrl      ;
//////////////////////////////////////////////////////////////////////////////////       
public int                	mSpriteId      ;   
public int                 mFrameMax      ;     	
/**
 * Frame duration and elapsed frame time, both counted in 1/65536-second ticks.
 */
public int                 mFrameRateMax  ;   
public int                 mCurFrame      ;   
public int                 mCurFrameRate  ;   
//////////////////////////////////////////////////////////////////////////////////       
public boolean             mIsAssignOrigin;
public int                 mOriginX       ;   
public int                 mOriginY       ;   	
//////////////////////////////////////////////////////////////////////////////////
public int                 mXVal          ;   
/**
 * Like mXVal, a position in 16.16 fixed point; draw shifts it right by 16 to get pixels.
 */
public int                 mYVal          ;   
public int                 mZVal          ;   
//////////////////////////////////////////////////////////////////////////////////
public int                 mXInc          ;   
/**
 * Velocity per second in the same fixed-point units, scaled by deltatime when added.
 */
public int                 mYInc          ;   
public int                 mZInc          ;   
//////////////////////////////////////////////////////////////////////////////////
public int                 mXAdc          ;   
/**
 * Change per second of the matching velocity.
 */
public int                 mYAdc          ;   
public int                 mZAdc          ;   
//////////////////////////////////////////////////////////////////////////////////       
public int                 mXHitL         ;   
/**
 * Hit-box extents read from the canvas for mSpriteId and swapped by the flip flags.
 */
public int                 mXHitR         ;   
public int                 mYHitU         ;   
public int                 mYHitD         ;   
public int                 mZHitF         ;   
public int                 mZHitB         ;   
//////////////////////////////////////////////////////////////////////////////////       
public int                 mDepth         ;   
public float               mScaleX        ;   
public float               mScaleY        ;  
public boolean             mFlipX         ;
public boolean             mFlipY         ; 
public float               mRotation      ;   
public float               mRed           ;   
public float               mGreen         ;   
public float               mBlue          ;   
public float               mAlpha         ;   
//////////////////////////////////////////////////////////////////////////////////   
public boolean             mIsFrameEnd    ;   
//////////////////////////////////////////////////////////////////////////////////       
public int[][]             mFrameList     = null;
public int[][]             mNodeDataList  = null;
//////////////////////////////////////////////////////////////////////////////////
public	CCNodeFun          pFun           = null;
//////////////////////////////////////////////////////////////////////////////////
		
public CCNode()
{
	init();
}

/**
 * Resets the per-run state to defaults (unit scale, opaque white tint, no flips) but keeps
 * mFrameList, mNodeDataList and pFun.
 */
public final void init()
{
	mIsVisible         = false;
	mNodeType          = 0;
//////////////////////////////
	mStatus            = 0;          
	mSpriteId          = 0;
	mCtrl              = 0;
	mNextCtrl          = 0;
//////////////////////////////
	mFrameMax          = 0;
	mCurFrame          = 0;
	mCurFrameRate      = 0;
//////////////////////////////
	mIsAssignOrigin    = false;
	mOriginX           = 0;
	mOriginY           = 0;
//////////////////////////////
	mXVal              = 0;
	mYVal              = 0;
	mZVal              = 0;
//////////////////////////////
	mXInc              = 0;
	mYInc              = 0;
	mZInc              = 0;
//////////////////////////////
	mXAdc              = 0;
	mYAdc              = 0;
	mZAdc              = 0;
//////////////////////////////         
	mXHitL             = 0;
	mXHitR             = 0;      
	mYHitU             = 0;      
	mYHitD             = 0;      
	mZHitF             = 0;      
	mZHitB             = 0;
//////////////////////////////         
	mDepth             = 0;
	mScaleX            = 1.0f;
	mScaleY            = 1.0f;
	mFlipX             = false;
	mFlipY             = false;
	mRotation          = 0.0f;
	mRed               = 1.0f;
	mGreen             = 1.0f;
	mBlue              = 1.0f;
	mAlpha             = 1.0f;
//////////////////////////////         
	mIsFrameEnd        = false;
}

/**
 * Takes the node only when it is not visible, so an active node is never reset. The SwitchCtrl
 * status makes the first update load control 0, since init left mNextCtrl at 0. For example,
 * activation(10, 20, 3) stores mXVal 655360 and mZVal 196608.
 */
public final boolean activation(int x,int y, int depth)
{
    if (mIsVisible)
        return false;
    else
    {
        init();
        
        mIsVisible = true;
        mStatus    = SwitchCtrl;
           
        mXVal      = x << 16;   
        mYVal      = y << 16;   
        mZVal      = depth << 16;
        
        return true;
    }
}

/**
 * Applies a change queued by switchCtrl or activation; the Keep bits are read from oldStatus, the
 * value switchCtrl built.
 */
public final void switchStatus()
{
	int oldStatus = mStatus; 
    
    /////////////////////////////////////////////////////
    if ( (mStatus & SwitchCtrl) != 0)
    {
    	mCtrl = mNextCtrl;
    	
		int ctrl = mCtrl;
		
//////////////////////////////////////////////////////////////////////
		if ( (oldStatus & KeepInc) == 0 ){
		
			mXInc = mNodeDataList[ctrl][0];   
			mYInc = mNodeDataList[ctrl][1];   
			mZInc = mNodeDataList[ctrl][2];
		}
//////////////////////////////////////////////////////////////////////
		if ((oldStatus & KeepAdc) == 0){
		
			mXAdc = mNodeDataList[ctrl][3];   
			mYAdc = mNodeDataList[ctrl][4];  
			mZAdc = mNodeDataList[ctrl][5];
		}	 
//////////////////////////////////////////////////////////////////////		
	    mFrameRateMax = mNodeDataList[ctrl][6];  
	    mFrameMax     = mNodeDataList[ctrl][7];
//////////////////////////////////////////////////////////////////////
        if ((oldStatus & KeepFrame) == 0){
        
            mCurFrame     = 0;
            // Because the timer starts full, the Amimation call in the same update moves straight
            // to frame 1.
            mCurFrameRate = mFrameRateMax;
        }
//////////////////////////////////////////////////////////////////////
        if ((oldStatus & KeepHit) == 0){
        
            // With KeepFrame the old frame index is reused, so it must also exist in the new
            // control's mFrameList row; the hit range is fetched again because it depends on the
            // new sprite.
            mSpriteId = mFrameList[mCtrl][mCurFrame];
//////////////////              	                              
            getHitRange();
        }
//////////////////////////////////////////////////////////////////////
        // clear all control flags
        mStatus = ~(KeepFrame | KeepHit | KeepInc | KeepAdc | SwitchCtrl);
    }
}

/**
 * Advances at most one frame per call. deltatime becomes ticks truncated into the int timer, and
 * the surplus past mFrameRateMax carries over. With mFrameRateMax 6553 and deltatime 0.016 (1048
 * ticks), the frame steps on the seventh call and 783 ticks carry over. mIsFrameEnd stays true
 * only for the call that wraps to frame 0, which is what animationComplete reports.
 */
public final void Amimation(float deltatime)
{
    mIsFrameEnd = false;
    //////////////////////////////////////////////////////////////////
    if ( (mStatus & KeepFrame) == 0)
    {
        mCurFrameRate += ( 65536.0f * deltatime);
        
        if (mCurFrameRate >= mFrameRateMax){
        
            mCurFrameRate -= mFrameRateMax;
            //////////////////////////////	        	
            mCurFrame++;
            
            if (mCurFrame >= mFrameMax){
            	
            	mCurFrame = 0;
                /////////////////////////////
                mIsFrameEnd = true;
            }
//////////////////////////////////////////////////////////////////////
            mSpriteId = mFrameList[mCtrl][mCurFrame];
//////////////////              
            getHitRange();
        }
    }
}

/**
 * Updates velocity first, then moves the position by the new velocity; each compound assignment
 * truncates the float product to int. For example, mXInc 3932160 (60 px/s) with deltatime 0.5 adds
 * 1966080, or 30 px, to mXVal. KeepInc freezes velocity but the position still moves.
 */
public final void updatePosition(float deltatime)
{
    if ( (mStatus & KeepInc) == 0)
    {
    	mXInc += (mXAdc * deltatime);
    	mYInc += (mYAdc * deltatime);
    	mZInc += (mZAdc * deltatime);
    }
    
	mXVal += (mXInc * deltatime);
	mYVal += (mYInc * deltatime);
	mZVal += (mZInc * deltatime);   
}

/**
 * Mirrors the hit box with the sprite: a horizontal flip swaps left and right, a vertical flip
 * swaps up and down, and the depth extents are never swapped.
 */
public final void getHitRange()
{
    CCCanvas canvas = Gbd.canvas;
	//////////////////////////////////////////////////////////////////////
    if ( (mStatus & KeepHit) == 0)
    {       
        /////////////////////////////////////////////////////// X
        if (mFlipX == false){
            mXHitL = canvas.getXHitL(mSpriteId);
        }else{
            mXHitL = canvas.getXHitR(mSpriteId);
        }
////////////////////////////////////////////////////////////////////
        if (mFlipX == false){
        	mXHitR = canvas.getXHitR(mSpriteId);
        }else{
			mXHitR = canvas.getXHitL(mSpriteId);
		}		
        ////////////////////////////////////////////////////////////////// Y
        if (mFlipY == false){
        	mYHitU = canvas.getYHitU(mSpriteId);   
        }else{
	         mYHitU = canvas.getYHitD(mSpriteId);
	    }
 ////////////////////////////////////////////////////////////////////
         if (mFlipY == false){
        	 
        	mYHitD = canvas.getYHitD(mSpriteId);   
        }else{
         	mYHitD = canvas.getYHitU(mSpriteId);
        }
        ////////////////////////////////////////////////////////////////////
        mZHitF   = canvas.getZHitF(mSpriteId);
        mZHitB   = canvas.getZHitB(mSpriteId);
    }
}

/**
 * Drops the 16 fraction bits to get pixels and passes mDepth, not mZVal, as depth; the overload
 * with an explicit origin is used only when mIsAssignOrigin is set.
 */
public final void draw()
{
	if (mIsAssignOrigin == false)
		Gbd.canvas.writeSprite(mSpriteId, mXVal >> 16, mYVal >> 16, mDepth, mRed, mGreen, mBlue, mAlpha, mScaleX, mScaleY, mRotation, mFlipX, mFlipY);
	else
		Gbd.canvas.writeSprite(mSpriteId, mXVal>> 16, mYVal>> 16, mDepth, mOriginX, mOriginY, mRed, mGreen, mBlue, mAlpha, mScaleX, mScaleY, mRotation, mFlipX, mFlipY);
}

/**
 * Queues control ctrl for the next switchStatus instead of applying it now, and replaces any
 * earlier pending flags. For example, switchCtrl(2, KeepFrame) loads row 2's motion but keeps the
 * frame counter.
 */
public final void switchCtrl(int ctrl, int flag)
{
    mStatus     = ~(KeepFrame | KeepHit | KeepInc | KeepAdc | SwitchCtrl);
    mStatus    |= (SwitchCtrl | flag);
    mNextCtrl   = ctrl;
}

public final void setVisible(boolean isVisible)
{
	mIsVisible = isVisible;
}

public final void setNodeFun(CCNodeFun pFun)
{
	this.pFun = pFun;
}

public final void setFrameList(int[][] List)
{
	mFrameList = List;	
}

public final void setNodeDataList(int[][] List)
{
	mNodeDataList = List;
}

public final boolean animationComplete()
{
	return mIsFrameEnd;
}

/**
 * Hides the node and drops its callback so activation can take it again.
 */
public final void cleanNode()
{
	mIsVisible = false;
	pFun       = null;
}

/**
 * The order matters: the callback sees this step's position and frame, and the second visibility
 * check skips drawing when the callback hid or cleaned the node.
 */
@Override
public void onUpdate(float deltatime)
{
	if (mIsVisible == false)
		return;
//////////////////////////////////////////////////////////
	switchStatus();
	updatePosition(deltatime);
	Amimation(deltatime);
//////////////////////////////////////////////////////////
	if (pFun != null){
		pFun.onUpdate(deltatime);
	}
//////////////////////////////////////////////////////////
	if (mIsVisible == false)
		return;
//////////////////////////////////////////////////////////
	draw();
//////////////////////////////////////////////////////////
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	return false;
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent event)
{
	return false;
}

/**
 * Passes the touch to the callback and always returns false, whatever the callback does.
 */
@Override
public boolean onTouchEvent(MotionEvent event)
{
////////////////////////
	if (pFun != null)
		pFun.onTouchEvent(event);
/////////////////////////////////////////	
	return false;
}
}
