/*
 * Keeps and draws the short-lived on-screen effects of a ball-matching level: ball blast frames,
 * combo, chain and gap captions, floating score numbers, bomb blasts, prop pops, prop captions and
 * the level-complete sequence. Ball blasts use a begin/end ring. Each other effect kind keeps a
 * fixed slot array whose set method writes the next slot and wraps the index to zero, overwriting
 * that slot whatever its state. drawAnimation is the per-frame entry point: it draws every live
 * slot and advances its frame counter, zoom, delay or alpha by deltatime, so nothing moves unless
 * it is called. Some set methods also update shared counters in CCStaticVar (combo, chain and gap
 * totals and the level score), and two play sounds when its sound flag is 1. init returns every
 * effect to idle, and the level-complete sequence runs only after setLevelClearEnable, with
 * getIsLevelClearEnd reporting when it has settled.
 */
package com.game.MarbleSaga.Game;

import com.dalretec.gbd.Gbd;
import com.game.MarbleSaga.Res.Media;

public class CCBallBlast 
{
	/**
	 * Added to effect x positions, and also passed as the draw depth for every effect except the
	 * ball blasts and the level-complete captions.
	 */
	private static final int cScoreOff  = 8;
    /**
     * Smallest chain count setChainEnable will show; smaller counts are ignored and leave
     * gChainCount untouched.
     */
    private static final int cChainMin = 8;
    /**
     * Number of chain caption slots; a sixth caption reuses the first slot.
     */
    private static final int cChainMax = 5;
    /**
     * Slots for level-cleared bursts queued by setLevelCleared.
     */
    private static final int cLevelClearedMax = 20;
    /**
     * Passed to writeSprite in the argument position where the ball blast passes its rotation
     * angle, and halved to 45 for drawScoreLeft.
     */
    private static final int cDisplayMode = 90;
    /**
     * Marks an empty ball blast color after init; addBlastToList refuses this color.
     */
    private static final int cBallNull = -1;
    /**
     * Capacity of the ball blast ring; since equal begin and end pointers mean empty, at most 99
     * blasts can be live at once.
     */
    private static final int cBlastMax = 100;
    private static final int cPropBombBlastSize = 5;
    private static final int cPropPopMax = 10;
    /**
     * Combo caption slots per line, with two lines.
     */
    private static final int cComboMax = 10;
    private static final int cGapMax = 5;
    private static final int cScoreMax = 20;
    /**
     * Prop caption slots; setPropChar wraps after five.
     */
    private static final int cPropCharMax = 5;
	
	// Horizontal offset subtracted from effect positions
   	private static final int cOffX = 30; 
   	
   	// Frames of the level-cleared burst
    private static final int[] cLevelClearSprite = new int[] {619, 620, 621, 622, 
    														  623, 624, 625, 626, 
    														  627, 628, 629, 630, 
    														  631, 632, 633
    														  };
	
    // Prop caption sprites
    private static final int[] cPropCharSprite = new int[] {856, 857};

	/**
	 * Parallel arrays for the ball blast ring: color picks the frame table in
	 * CCBallSprite.cBallClearSprite, the frame is a fractional index into that table, and
	 * position, depth and angle go straight to writeSprite.
	 */
	private int[] mBallBlastColor = new int[cBlastMax];
	private float[] mBallBlastFrm = new float[cBlastMax];
	private float[][] mBallBlastPos = new float[cBlastMax][2];
	private int[] mBallBlastDepth = new int[cBlastMax];
	private float[] mBallBlastAngle = new float[cBlastMax];
	
	/**
	 * Oldest live ball blast; drawAnimation moves it forward as blasts finish.
	 */
	private int mBallBegPtr;
	/**
	 * Next free ball blast slot; entries from begin up to but not including end are live.
	 */
	private int mBallEndPtr;
	
	// Combo display, one set per line
    private int[] mComboIndex = new int[2];
	private boolean[] mComboCountFlag = new boolean[2];
    private int[][] mComboType = new int[2][cComboMax];
    /**
     * Phase per combo slot: 0 idle, 1 zoom up to 1.15, 2 settle back to 1.0, 3 hold for 0.5, 4
     * drift right while fading. The chain, gap, score and prop caption slots use the same codes,
     * and score adds a code 5.
     */
    private int[][] mComboCtrl = new int[2][cComboMax];
    private int[][] mComboTimes = new int[2][cComboMax];
    private float[][] mComboX = new float[2][cComboMax];
    private float[][] mComboY = new float[2][cComboMax];
    private float[][] mComboAlpha = new float[2][cComboMax];
    private float[][] mComboZoom = new float[2][cComboMax];
    private float[][] mComboDly = new float[2][cComboMax];
    
    // Chain display
    private int mChainIndex;
    private int[] mChainType = new int[cChainMax];
    private int[] mChainCtrl = new int[cChainMax];
    private int[] mChainTimes = new int[cChainMax];
    private float[] mChainX = new float[cChainMax];
    private float[] mChainY = new float[cChainMax];
    private float[] mChainAlpha = new float[cChainMax];
    private float[] mChainZoom = new float[cChainMax];
    private float[] mChainDly = new float[cChainMax];
    
    // Gap display
    private int mGapIndex;
    private int[] mGapType = new int[cGapMax];
    private int[] mGapCtrl = new int[cGapMax];
    private float[] mGapX = new float[cGapMax];
    private float[] mGapY = new float[cGapMax];
    private float[] mGapAlpha = new float[cGapMax];
    private float[] mGapZoom = new float[cGapMax];
    private float[] mGapDly = new float[cGapMax];
    
    // Score display
    private int mScoreIndex;
    /**
     * mScoreColor selects the digit sprite set from CCBallSprite.cNumberSprite; mScoreNum is the
     * value drawn.
     */
    private int[] mScoreColor = new int[cScoreMax];
    private int[] mScoreNum = new int[cScoreMax];
    /**
     * Starting phase comes from the caller of setScoreEnable rather than always being 1.
     */
    private int[] mScoreCtrl = new int[cScoreMax];
    private float[] mScoreX = new float[cScoreMax];
    private float[] mScoreY = new float[cScoreMax];
    private float[] mScoreAlpha = new float[cScoreMax];
    private float[] mScoreZoom = new float[cScoreMax];
    private float[] mScoreDly = new float[cScoreMax];
	
    // Bomb blast
    private boolean[] mIsPropBombBlast = new boolean[cPropBombBlastSize];
    private float[] mPropBombBlastFrm = new float[cPropBombBlastSize];
    private float[] mPropBombBlastX = new float[cPropBombBlastSize];
    private float[] mPropBombBlastY = new float[cPropBombBlastSize];
    /**
     * Next bomb blast slot to write.
     */
    private int mPropBombBlastIdx;
    
    // Prop pop effect
    private boolean[] mPropIsPop = new boolean[cPropPopMax];
    private int[] mPropPopColor = new int[cPropPopMax];
    private int[] mPropPopType = new int[cPropPopMax];
    private float[] mPropPopX = new float[cPropPopMax];
    private float[] mPropPopY = new float[cPropPopMax];
    private float[] mPropPopZoom = new float[cPropPopMax];
    private float[] mPropPopAlpha = new float[cPropPopMax];
    private float[] mPropPopAngle = new float[cPropPopMax];
    /**
     * Next prop pop slot to write.
     */
    private int mPropPopIdx;
    
    // Level cleared effect
    private boolean[] mIsClearFlag = new boolean[cLevelClearedMax];
    private float[] mClearX = new float[cLevelClearedMax];
    private float[] mClearY = new float[cLevelClearedMax];
    private float[] mClearFrm = new float[cLevelClearedMax];
    /**
     * Next level-cleared burst slot to write.
     */
    private int mClearIdx;
    /**
     * Set by setLevelClearEnable; until then drawLevelClearedAnimation draws nothing, not even
     * bursts already queued.
     */
    private boolean mIsLevelClear;
    /**
     * Recomputed each frame while the level-clear display runs; true only once no burst is live
     * and the complete sequence has reached its last phase.
     */
    private boolean mIsLevelClearEnd;
    
    /**
     * Prop caption type indexes cPropCharSprite, so only 0 and 1 are valid.
     */
    private int[] mPropCharType = new int[cPropCharMax];
    private float[] mPropCharX = new float[cPropCharMax];
    private float[] mPropCharY = new float[cPropCharMax];
    private float[] mPropCharAlpha = new float[cPropCharMax];
    private float[] mPropCharZoom = new float[cPropCharMax];
    private float[] mPropCharDly = new float[cPropCharMax];
    private int[] mPropCharCtrl = new int[cPropCharMax];
    private int mPropCharIdx;
    
    /**
     * Level-complete caption phase: 0 zooms in, 1 holds for 2.0, 2 stays drawn.
     */
    private int mLevelCompleteCtrl;
    /**
     * Grows from 0 in phase 0 and scales both captions as well as their y offsets.
     */
    private float mLevelCompleteZoom;
    private float mLevelCompleteDly;
    
    /**
     * Assigns fresh zeroed arrays to most effect buffers, so every ctrl code starts at 0 (idle)
     * and every flag false; mBallBlastColor and mBallBlastFrm keep the arrays from their field
     * initializers.
     */
    public CCBallBlast() {
    	this.mBallBlastPos = new float[cBlastMax][2];
    	this.mBallBlastDepth = new int[cBlastMax];
    	this.mBallBlastAngle = new float[cBlastMax];
    	this.mComboIndex = new int[2];
		this.mComboCountFlag = new boolean[2];
        this.mComboType = new int[2][cComboMax];
        this.mComboCtrl = new int[2][cComboMax];
        this.mComboTimes = new int[2][cComboMax];
        this.mComboX = new float[2][cComboMax];
        this.mComboY = new float[2][cComboMax];
        this.mComboAlpha = new float[2][cComboMax];
        this.mComboZoom = new float[2][cComboMax];
        this.mComboDly = new float[2][cComboMax];   
        this.mChainType = new int[cChainMax];
        this.mChainCtrl = new int[cChainMax];
        this.mChainTimes = new int[cChainMax];
        this.mChainX = new float[cChainMax];
        this.mChainY = new float[cChainMax];
        this.mChainAlpha = new float[cChainMax];
        this.mChainZoom = new float[cChainMax];
        this.mChainDly = new float[cChainMax];
        this.mGapType = new int[cGapMax];
        this.mGapCtrl = new int[cGapMax];
        this.mGapX = new float[cGapMax];
        this.mGapY = new float[cGapMax];
        this.mGapAlpha = new float[cGapMax];
        this.mGapZoom = new float[cGapMax];
        this.mGapDly = new float[cGapMax];  
        this.mScoreColor = new int[cScoreMax];
        this.mScoreNum = new int[cScoreMax];
        this.mScoreCtrl = new int[cScoreMax];
        this.mScoreX = new float[cScoreMax];
        this.mScoreY = new float[cScoreMax];
        this.mScoreAlpha = new float[cScoreMax];
        this.mScoreZoom = new float[cScoreMax];
        this.mScoreDly = new float[cScoreMax];
        this.mIsPropBombBlast = new boolean[cPropBombBlastSize];
        this.mPropBombBlastFrm = new float[cPropBombBlastSize];
        this.mPropBombBlastX = new float[cPropBombBlastSize];
        this.mPropBombBlastY = new float[cPropBombBlastSize];
        this.mPropIsPop = new boolean[cPropPopMax];
        this.mPropPopColor = new int[cPropPopMax];
        this.mPropPopType = new int[cPropPopMax];
        this.mPropPopX = new float[cPropPopMax];
        this.mPropPopY = new float[cPropPopMax];
        this.mPropPopZoom = new float[cPropPopMax];
        this.mPropPopAlpha = new float[cPropPopMax];
        this.mPropPopAngle = new float[cPropPopMax];
        this.mIsClearFlag = new boolean[cLevelClearedMax];
        this.mClearX = new float[cLevelClearedMax];
        this.mClearY = new float[cLevelClearedMax];
        this.mClearFrm = new float[cLevelClearedMax];
        this.mPropCharType = new int[cPropCharMax];
        this.mPropCharX = new float[cPropCharMax];
        this.mPropCharY = new float[cPropCharMax];
        this.mPropCharAlpha = new float[cPropCharMax];
        this.mPropCharZoom = new float[cPropCharMax];
        this.mPropCharDly = new float[cPropCharMax];
        this.mPropCharCtrl = new int[cPropCharMax];
    }
    
    /**
     * Returns every effect to idle: blast colors to cBallNull with an empty ring, all ctrl codes
     * to 0, flags to false, write indexes to 0, and the level-complete sequence back to phase 0
     * with zoom and delay at zero. Positions, zooms and other per-slot values are left as they
     * were, since each set method rewrites them before a slot goes live.
     */
    public void init() 
    { 
    	for(int i = 0; i < cBlastMax; i++)
    	{
    		mBallBlastColor[i] = cBallNull;
    	}
    	mBallBegPtr = 0;
    	mBallEndPtr = 0;
    	
    	for(int line = 0; line < 2; line++) 
        {
    		mComboIndex[line] = 0;
    		mComboCountFlag[line] = false;
            for(int i = 0; i < cComboMax; i++) mComboCtrl[line][i] = 0;
        }
        
        mChainIndex = 0;
        for(int i = 0; i < cChainMax; i++) mChainCtrl[i] = 0;
        for(int i = 0; i < cGapMax; i++) mGapCtrl[i] = 0;
        for(int i = 0; i < cScoreMax; i++) mScoreCtrl[i] = 0;
        
        mGapIndex  = 0;
        mScoreIndex = 0;
        
        for(int i = 0; i < cPropBombBlastSize; i++) mIsPropBombBlast[i] = false;
        mPropBombBlastIdx = 0;
        
        for(int i = 0; i < cPropPopMax; i++) mPropIsPop[i] = false;
        mPropPopIdx = 0;
        
        for(int i = 0; i < cLevelClearedMax; i++) mIsClearFlag[i] = false;
        mClearIdx = 0;
        // Clearing both flags keeps getIsLevelClearEnd false until a new level-complete sequence
        // finishes.
        mIsLevelClear = false;
        mIsLevelClearEnd = false;
        
        mPropCharIdx = 0;
        for(int i = 0; i < cPropCharMax; i++) mPropCharCtrl[i] = 0;
        mLevelCompleteCtrl = 0;
        mLevelCompleteZoom = 0.0f;
        mLevelCompleteDly = 0.0f;
    }
    
    /**
     * deltatime scales every rate in this class, so a longer frame advances frames, zooms, drift
     * and fades by the same proportion.
     */
    public void drawAnimation(float deltatime) 
    {
    	int idx = mBallBegPtr;
    	// Walks from begin to end, wrapping at cBlastMax; begin equal to end means the ring is
    	// empty and nothing is drawn.
    	while (idx != mBallEndPtr) 
    	{
    		// The frame index is truncated from the fractional counter, so a blast shows frame 0
    		// until the counter passes 1.
    		Gbd.canvas.writeSprite(CCBallSprite.cBallClearSprite[mBallBlastColor[idx]][(int)mBallBlastFrm[idx]],
    			   mBallBlastPos[idx][0] , mBallBlastPos[idx][1], mBallBlastDepth[idx], 1.0f, 1.0f, 1.0f,
    			   1.0f, 1.0f, 1.0f, mBallBlastAngle[idx], false, false);
    		
    		// At 40 frames per unit, deltatime 0.02 adds 0.8, so a 10-frame blast is drawn 13
    		// times before it retires.
    		mBallBlastFrm[idx] += 40.0f * deltatime;
		   // A finished blast retires by moving begin forward one slot, not by clearing its own
		   // slot, so retiring relies on blasts finishing in the order they were queued. The walk
		   // still runs on to end this frame.
		   if (mBallBlastFrm[idx] >= CCBallSprite.cBallClearSprite[mBallBlastColor[idx]].length)
		   {
		       if (++mBallBegPtr >= cBlastMax) mBallBegPtr = 0;
		   }
		   if (++idx >= cBlastMax) idx = 0;
    	}
   
        // The other effect kinds draw after the ball blasts each frame, in this order.
        drawComboAnimation(deltatime);
        drawChainAnimation(deltatime);
        drawGapAnimation(deltatime);
        drawScoreAnimation(deltatime);
        drawBombBlastAnimation(deltatime);
        drawPropPopAnimation(deltatime);
        drawLevelClearedAnimation(deltatime);
        drawPropCharAnimation(deltatime);
    }
    
    // Queues a ball blast animation in the ring buffer
    public void addBlastToList(int color, float x, float y, int depth, float angle) 
    {
    	// Colors equal to cBallNull or 6 and above are dropped without queueing anything.
    	if(color != cBallNull && color < 6) 
        {
        	mBallBlastColor[mBallEndPtr] = color;
        	mBallBlastPos[mBallEndPtr][0] = x;
        	mBallBlastPos[mBallEndPtr][1] = y;
        	// Frame 0 makes the blast play from its first sprite.
        	mBallBlastFrm[mBallEndPtr] = 0.0f;
        	mBallBlastDepth[mBallEndPtr] = depth;
        	mBallBlastAngle[mBallEndPtr] = angle;
        	
        	if(++mBallEndPtr >= cBlastMax) mBallEndPtr = 0;
        }
    }
    
    public void setComboEnable(int type, float x, float y, int line, int times) 
    {
        if(times < 1) return;

        // The fourth argument steps with times as 1.0 + 0.2 * (times % 6), so times 3 gives 1.6
        // and times 6 wraps back to 1.0.
        if(CCStaticVar.gSoundFlag == 1) Gbd.audio.playSound(5, Media.sfx_combo_sfx, false, 1.0F + 0.20F * (times % 6), 0.7F);      

        mComboType[line][mComboIndex[line]] = type;
        mComboCtrl[line][mComboIndex[line]] = 1;
        // Stored one higher than times, so times 2 is drawn as 3.
        mComboTimes[line][mComboIndex[line]] = times + 1;
        // cScoreOff + x - cOffX is x - 22; the draw subtracts another 8, so x 100 is drawn at 70.
        mComboX[line][mComboIndex[line]] = cScoreOff + x - cOffX;
        mComboY[line][mComboIndex[line]] = y;
        mComboAlpha[line][mComboIndex[line]] = 1.0F;
        // Starts at 0.8 for the pop-in of phase 1.
        mComboZoom[line][mComboIndex[line]] = 0.8F;
        mComboDly[line][mComboIndex[line]] = 0.0f;
        // Wraps after ten slots, overwriting the oldest caption on that line even if it is still
        // animating.
        if(++mComboIndex[line] == cComboMax) mComboIndex[line] = 0;

        // Keeps gComboCount at the largest value drawn so far; it is never lowered here.
        if(CCStaticVar.gComboCount < times + 1) 
        {
            CCStaticVar.gComboCount = times + 1;
        }
    }

    /**
     * At 2.0 zoom per unit, phase 1 takes 0.175 to go from 0.8 to 1.15 and phase 2 takes 0.075 to
     * return to 1.0, followed by the 0.5 hold and the drift.
     */
    private void drawComboAnimation(float deltatime) 
    {
        for(int line = 0; line < 2; line++) 
        {
            for(int i = 0; i < cComboMax; i++) 
            {
                switch(mComboCtrl[line][i]) 
                {
                    case 1:
                        // The multiply sign is offset by 36 * zoom in y, so it moves with the
                        // zoom: 41.4 at zoom 1.15, 36 at 1.0.
                        Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 36.0F * mComboZoom[line][i], cScoreOff,
                                      1.0F, 1.0F, 1.0F, mComboAlpha[line][i], mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        CCScoreDisplay.drawScoreLeft(mComboTimes[line][i], mComboX[line][i] - 8, mComboY[line][i], 12, CCBallSprite.cNumberSprite[mComboType[line][i]], 
                        		cScoreOff, mComboAlpha[line][i], mComboZoom[line][i], cDisplayMode / 2);

                        // In phases 1 and 2 the combo word is drawn at full alpha, which matches
                        // the stored alpha, because fading starts only in phase 4.
                        Gbd.canvas.writeSprite(CCBallSprite.cComboSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 10.0F, cScoreOff, 
                                      1.0F, 1.0F, 1.0F, 1.0F, mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        mComboZoom[line][i] += 2.0F * deltatime;
                        // Clamped so a long frame cannot overshoot; phase 2 starts from exactly
                        // 1.15.
                        if(mComboZoom[line][i] >= 1.15F) 
                        {
                            mComboZoom[line][i] = 1.15F;
                            mComboCtrl[line][i] = 2;
                        }
                        break;
                    case 2:
                        Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 36.0F * mComboZoom[line][i], cScoreOff,
                                      1.0F, 1.0F, 1.0F, mComboAlpha[line][i], mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        CCScoreDisplay.drawScoreLeft(mComboTimes[line][i], mComboX[line][i] - 8, mComboY[line][i], 12, CCBallSprite.cNumberSprite[mComboType[line][i]],
                        		cScoreOff, mComboAlpha[line][i], mComboZoom[line][i], cDisplayMode / 2);

                        Gbd.canvas.writeSprite(CCBallSprite.cComboSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 10.0F, cScoreOff,
                                      1.0F, 1.0F, 1.0F, 1.0F, mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        mComboZoom[line][i] -= 2.0f * deltatime;
                        if(mComboZoom[line][i] <= 1.0f) 
                        {
                            mComboZoom[line][i] = 1.0f;
                            mComboCtrl[line][i] = 3;
                        }
                        break;
                    case 3:
                        Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 36.0F * mComboZoom[line][i], cScoreOff,
                                      1.0F, 1.0F, 1.0F, mComboAlpha[line][i], mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        CCScoreDisplay.drawScoreLeft(mComboTimes[line][i], mComboX[line][i] - 8, mComboY[line][i], 12, CCBallSprite.cNumberSprite[mComboType[line][i]], 
                        		cScoreOff, mComboAlpha[line][i], mComboZoom[line][i], cDisplayMode / 2);

                        Gbd.canvas.writeSprite(CCBallSprite.cComboSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 10.0F, cScoreOff,
                                      1.0F, 1.0F, 1.0F, mComboAlpha[line][i], mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        // The hold timer is reset when phase 3 ends.
                        mComboDly[line][i] += deltatime;
                        if(mComboDly[line][i] >= 0.5F) 
                        {
                            mComboCtrl[line][i] = 4;
                            mComboDly[line][i] = 0.0f;
                        }
                        break;
                    case 4:
                        Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 36.0F * mComboZoom[line][i], cScoreOff,
                                      1.0F, 1.0F, 1.0F, mComboAlpha[line][i], mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        CCScoreDisplay.drawScoreLeft(mComboTimes[line][i], mComboX[line][i] - 8, mComboY[line][i], 12, CCBallSprite.cNumberSprite[mComboType[line][i]], 
                        		cScoreOff, mComboAlpha[line][i], mComboZoom[line][i], cDisplayMode / 2);

                        Gbd.canvas.writeSprite(CCBallSprite.cComboSprite[mComboType[line][i]], mComboX[line][i] - 8, mComboY[line][i] + 10.0F, cScoreOff,
                                      1.0F, 1.0F, 1.0F, mComboAlpha[line][i], mComboZoom[line][i], mComboZoom[line][i], cDisplayMode, false, false);

                        // Drifts 80 per unit while alpha drops 0.3, so alpha alone ends the
                        // caption after about 3.33 units and 267 along x. A caption starting at x
                        // 300 instead reaches 490 after 2.375 units, with alpha near 0.29.
                        mComboX[line][i] += 80.0F * deltatime;
                        mComboAlpha[line][i] -= 0.30F * deltatime;
                        // Ctrl 0 stops the slot from being drawn; its data stays until the next
                        // set call reuses it.
                        if(mComboAlpha[line][i] <= 0.0F || mComboX[line][i] >= 490.0F) 
                        {
                            mComboCtrl[line][i] = 0;
                            mComboAlpha[line][i] = 0.0F;
                        }
                        break;
                }
            }
        }
    }
    
    /**
     * Shows a chain caption only for times of at least cChainMin (8), and raises gChainCount to
     * the largest times seen; unlike combos, the number drawn is times itself.
     */
    public void setChainEnable(int type, float x, float y, int times) 
    {
        if(times >= cChainMin) 
        {
            mChainType[mChainIndex] = type;
            mChainCtrl[mChainIndex] = 1;
            mChainTimes[mChainIndex] = times;
            // Same x rule as combos (x - 22 stored, drawn 8 further left), with y moved by -3.
            mChainX[mChainIndex] = cScoreOff + x - cOffX;
            mChainY[mChainIndex] = y - 3.0F;
            mChainAlpha[mChainIndex] = 1.0F;
            mChainDly[mChainIndex] = 0.0F;
            mChainZoom[mChainIndex] = 0.8F;
            // Wraps after five slots, overwriting the oldest chain caption.
            if(++mChainIndex == cChainMax) mChainIndex = 0;

            if(CCStaticVar.gChainCount < times) 
            {
                CCStaticVar.gChainCount = times;
            }
        }
    }

    /**
     * Same phase machine and rates as drawComboAnimation, with the chain word sprite in place of
     * the combo word.
     */
    private void drawChainAnimation(float deltatime) 
    {
        for(int i = 0; i < cChainMax; i++) 
        {
            switch(mChainCtrl[i]) 
            {
                case 1:
                    Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 36.0F * mChainZoom[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, mChainAlpha[i], mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);

                    CCScoreDisplay.drawScoreLeft(mChainTimes[i], mChainX[i] - 8, mChainY[i], 12, CCBallSprite.cNumberSprite[mChainType[i]], 
                    		cScoreOff, mChainAlpha[i], mChainZoom[i], cDisplayMode / 2);

                    Gbd.canvas.writeSprite(CCBallSprite.cChainSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 10.0F, cScoreOff,
                                  1.0F, 1.0F, 1.0F, 1.0F, mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);

                    mChainZoom[i] += 2.0F * deltatime;
                    if(mChainZoom[i] >= 1.15F) 
                    {
                      mChainZoom[i] = 1.15f;
                      mChainCtrl[i] = 2;
                    }
                    break;
                case 2:
                    Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 36.0F * mChainZoom[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, mChainAlpha[i], mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);

                    CCScoreDisplay.drawScoreLeft(mChainTimes[i], mChainX[i] - 8, mChainY[i], 12, CCBallSprite.cNumberSprite[mChainType[i]], 
                    		cScoreOff, mChainAlpha[i], mChainZoom[i], cDisplayMode / 2);

                    Gbd.canvas.writeSprite(CCBallSprite.cChainSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 10.0F, cScoreOff,
                                  1.0F, 1.0F, 1.0F, 1.0F, mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);

                    mChainZoom[i] -= 2.0F * deltatime;
                    if(mChainZoom[i] <= 1.0F) 
                    {
                      mChainZoom[i] = 1.0F;
                      mChainCtrl[i] = 3;
                    }
                    break;
                case 3:
                    Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 36.0F * mChainZoom[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, mChainAlpha[i], mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);

                    CCScoreDisplay.drawScoreLeft(mChainTimes[i], mChainX[i] - 8, mChainY[i], 12, CCBallSprite.cNumberSprite[mChainType[i]],
                    		cScoreOff, mChainAlpha[i], mChainZoom[i], cDisplayMode / 2);

                    Gbd.canvas.writeSprite(CCBallSprite.cChainSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 10.0F, cScoreOff,
                                  1.0F, 1.0F, 1.0F, mChainAlpha[i], mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);
                    
                    mChainDly[i] += deltatime;
                    if(mChainDly[i] >= 0.5F) 
                    {
                        mChainCtrl[i] = 4;
                        mChainDly[i] = 0.0f;
                    }
                    break;
                case 4:
                    Gbd.canvas.writeSprite(CCBallSprite.cMulSignSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 36.0F * mChainZoom[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, mChainAlpha[i], mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);

                    CCScoreDisplay.drawScoreLeft(mChainTimes[i], mChainX[i] - 8, mChainY[i], 12, CCBallSprite.cNumberSprite[mChainType[i]], 
                    		cScoreOff, mChainAlpha[i], mChainZoom[i], cDisplayMode / 2);

                    Gbd.canvas.writeSprite(CCBallSprite.cChainSprite[mChainType[i]], mChainX[i] - 8, mChainY[i] + 10.0F, cScoreOff,
                                  1.0F, 1.0F, 1.0F, mChainAlpha[i], mChainZoom[i], mChainZoom[i], cDisplayMode, false, false);
                    
                    mChainX[i] += 80.0F * deltatime;
                    mChainAlpha[i] -= 0.30F * deltatime;
                    if(mChainAlpha[i] <= 0.0F || mChainX[i] >= 490.0F) 
                    {
                        mChainCtrl[i] = 0;
                        mChainAlpha[i] = 0.0f;
                    }
                    break;
            }
        }
    }
    
    /**
     * Counts every gap in gGapCount with no threshold, and shows a gap sprite at y + 10 in the
     * five-slot gap ring.
     */
    public void setGapEnable(int type, float x, float y) 
    {
        CCStaticVar.gGapCount++; 

        mGapType[mGapIndex] = type;
        mGapCtrl[mGapIndex] = 1;
        mGapX[mGapIndex] = cScoreOff + x - cOffX;
        mGapY[mGapIndex] = 10.0F + y;
        mGapAlpha[mGapIndex] = 1.0F;
        mGapZoom[mGapIndex] = 0.8F;
        mGapDly[mGapIndex] = 0.0f;
        if(++mGapIndex == cGapMax) mGapIndex = 0;
    }

    /**
     * Same phases and rates as the combo captions, but with one sprite; the stored alpha is
     * applied only from phase 3 on.
     */
    private void drawGapAnimation(float deltatime) 
    {
        for(int i = 0; i < cGapMax; i++) 
        {
            switch(mGapCtrl[i]) 
            {
                case 1:
                    Gbd.canvas.writeSprite(CCBallSprite.cGapSprite[mGapType[i]], mGapX[i] - 8, mGapY[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, 1.0F, mGapZoom[i], mGapZoom[i], cDisplayMode, false, false);

                    mGapZoom[i] += 2.0F * deltatime;
                    if(mGapZoom[i] >= 1.15F) 
                    {
                        mGapZoom[i] = 1.15F;
                        mGapCtrl[i] = 2;
                    }
                    break;
                case 2:
                    Gbd.canvas.writeSprite(CCBallSprite.cGapSprite[mGapType[i]], mGapX[i] - 8, mGapY[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, 1.0F, mGapZoom[i], mGapZoom[i], cDisplayMode, false, false);

                    mGapZoom[i] -= 2.0F * deltatime;
                    if(mGapZoom[i] <= 1.0F) 
                    {
                        mGapZoom[i] = 1.0F;
                        mGapCtrl[i] = 3;
                    }
                    break;
                case 3:
                    Gbd.canvas.writeSprite(CCBallSprite.cGapSprite[mGapType[i]], mGapX[i] - 8, mGapY[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, mGapAlpha[i], mGapZoom[i], mGapZoom[i], cDisplayMode, false, false);

                    mGapDly[i] += deltatime;
                    if(mGapDly[i] >= 0.5F) 
                    {
                        mGapCtrl[i] = 4;
                        mGapDly[i] = 0.0f;
                    }
                    break;
                case 4:
                    Gbd.canvas.writeSprite(CCBallSprite.cGapSprite[mGapType[i]], mGapX[i] - 8, mGapY[i], cScoreOff,
                                  1.0F, 1.0F, 1.0F, mGapAlpha[i], mGapZoom[i], mGapZoom[i], cDisplayMode, false, false);

                    mGapX[i] += 80.0F * deltatime;
                    mGapAlpha[i] -= 0.30F * deltatime;

                    if(mGapAlpha[i] <= 0.0F || mGapX[i] >= 490.0F) 
                    {
                        mGapCtrl[i] = 0;
                        mGapAlpha[i] = 0.0f;
                    }
                    break;
            }
        }
    }
    
    // Adds to the level score and shows the floating number
    public void setScoreEnable(int type, float x, float y, int score, int ctrl) 
    {
        // The score is added whatever ctrl is, even when ctrl is not one of the drawn codes 1 to
        // 5.
        CCStaticVar.mLevelScore += score;

        mScoreColor[mScoreIndex] = type;
        mScoreNum[mScoreIndex] = score;
        mScoreCtrl[mScoreIndex] = ctrl;
        // Ctrl 5 starts at full size at x - 30; any other ctrl starts at zoom 0.8 and x + 10 + 8 -
        // 30, which is x - 12.
        if(ctrl == 5) 
        {
            mScoreX[mScoreIndex] = x - 30;
            mScoreZoom[mScoreIndex] = 1.0f;
        } 
        else 
        {
            mScoreX[mScoreIndex] = 10 + cScoreOff + x - cOffX;
            mScoreZoom[mScoreIndex] = 0.8f;
        }
        // Every score is placed at y - 20, whatever its ctrl.
        mScoreY[mScoreIndex] = y - 20.0f;
        mScoreAlpha[mScoreIndex] = 1.0f;
        mScoreDly[mScoreIndex] = 0.0f;
        // Wraps after 20 slots, overwriting the oldest number.
        if(++mScoreIndex == cScoreMax) mScoreIndex = 0;
    }

    /**
     * Numbers are drawn 8 further along x than stored: a score set with x 100 and ctrl 1 appears
     * at 96, and one set with ctrl 5 at 78.
     */
    private void drawScoreAnimation(float deltatime) 
    {
        for(int i = 0; i < cScoreMax; i++) 
        {
            switch(mScoreCtrl[i]) 
            {
                case 1:
                    CCScoreDisplay.drawScoreLeft(mScoreNum[i], mScoreX[i] + cScoreOff, mScoreY[i], 14, CCBallSprite.cNumberSprite[mScoreColor[i]], 
                    		cScoreOff, mScoreAlpha[i], mScoreZoom[i], 0);

                    mScoreZoom[i] += 2.0F * deltatime;
                    if(mScoreZoom[i] >= 1.15F) 
                    {
                        mScoreZoom[i] = 1.15F;
                        mScoreCtrl[i] = 2;
                    }
                    break;

                case 2:
                    CCScoreDisplay.drawScoreLeft(mScoreNum[i], mScoreX[i] + cScoreOff, mScoreY[i], 14, CCBallSprite.cNumberSprite[mScoreColor[i]], 
                    		cScoreOff, mScoreAlpha[i], mScoreZoom[i], 0);

                    mScoreZoom[i] -= 2.0F * deltatime;
                    if(mScoreZoom[i] <= 1.0F) 
                    {
                        mScoreZoom[i] = 1.0F;
                        mScoreCtrl[i] = 3;
                    }
                    break;

                case 3:
                    CCScoreDisplay.drawScoreLeft(mScoreNum[i], mScoreX[i] + cScoreOff, mScoreY[i], 14, CCBallSprite.cNumberSprite[mScoreColor[i]], 
                    		cScoreOff, mScoreAlpha[i], mScoreZoom[i], 0);

                    mScoreDly[i] += deltatime;
                    if(mScoreDly[i] >= 0.5F) 
                    {
                        mScoreCtrl[i] = 4;
                        mScoreDly[i] = 0.0f;
                    }
                    break;

                case 4:
                    CCScoreDisplay.drawScoreLeft(mScoreNum[i], mScoreX[i] + cScoreOff, mScoreY[i], 14, CCBallSprite.cNumberSprite[mScoreColor[i]], 
                    		cScoreOff, mScoreAlpha[i], mScoreZoom[i], 0);

                    mScoreX[i] += 80.0F * deltatime;
                    mScoreAlpha[i] -= 0.30F * deltatime;
                    if(mScoreAlpha[i] <= 0.0F || mScoreX[i] >= 490.0F) 
                    {
                        mScoreCtrl[i] = 0;
                        mScoreAlpha[i] = 0.0f;
                    }
                    break;
                // Code 5 only tops the zoom up at 4.5 per unit; because it starts at 1.0, the
                // first frame clamps it and hands over to the phase 4 drift, skipping the pop and
                // the hold.
                case 5:
                	CCScoreDisplay.drawScoreLeft(mScoreNum[i], mScoreX[i] + cScoreOff, mScoreY[i], 14, CCBallSprite.cNumberSprite[mScoreColor[i]], 
                    		cScoreOff, mScoreAlpha[i], mScoreZoom[i], 0);

                    mScoreZoom[i] += 4.5F * deltatime;
                    if(mScoreZoom[i] >= 1.0F) 
                    {
                        mScoreZoom[i] = 1.0F;
                        mScoreCtrl[i] = 4;
                    }
                    break;
            }
        }
    }
    
    /**
     * Plays the bomb sound when gSoundFlag is 1 and starts a blast in the five-slot ring, reusing
     * the slot written five calls earlier.
     */
    public void setBombBlast(float x, float y) 
    {
        if(CCStaticVar.gSoundFlag == 1) 
        {
        	Gbd.audio.playSound(3, Media.sfx_bomb_sfx);
        }
    
        mIsPropBombBlast[mPropBombBlastIdx] = true;
        mPropBombBlastFrm[mPropBombBlastIdx] = 0.0f;
        mPropBombBlastX[mPropBombBlastIdx] = x;
        mPropBombBlastY[mPropBombBlastIdx] = y;
        if(++mPropBombBlastIdx >= cPropBombBlastSize) 
        {
            mPropBombBlastIdx = 0;
        }
    }
	 
	/**
	 * Steps frames at 20 per unit and draws the truncated frame from
	 * CCBallSprite.cBombBlastSprite.
	 */
	private void drawBombBlastAnimation(float deltatime){
		for(int i = 0; i < cPropBombBlastSize; i++)
		{
			if(mIsPropBombBlast[i])
			{
				Gbd.canvas.writeSprite(CCBallSprite.cBombBlastSprite[(int)mPropBombBlastFrm[i]], mPropBombBlastX[i], mPropBombBlastY[i], cScoreOff);
				mPropBombBlastFrm[i] += 20.0f * deltatime;
                // Checking after the increment stops the slot before its frame could index past
                // the table on the next draw.
                if(mPropBombBlastFrm[i] >= CCBallSprite.cBombBlastSprite.length) 
                {
                	mIsPropBombBlast[i] = false;
                }
			}
		}
	}
		
    /**
     * Starts a prop pop at zoom 0, placed at x - 8 and y + 10 with the given rotation; color and
     * type index the two levels of CCBallSprite.cPropBigSprite.
     */
    public void setPropPop(int color, int type, float x, float y, float angle) 
    {
    	mPropIsPop[mPropPopIdx] = true;
        mPropPopColor[mPropPopIdx] = color;
        mPropPopType[mPropPopIdx] = type;
        mPropPopX[mPropPopIdx] = x - 8;
        mPropPopY[mPropPopIdx] = 10.0F + y;
        mPropPopAngle[mPropPopIdx] = angle;
        mPropPopZoom[mPropPopIdx] = 0.0f;
        mPropPopAlpha[mPropPopIdx] = 1.0f;
        if(++mPropPopIdx >= cPropPopMax) mPropPopIdx = 0;
    }
    
    private void drawPropPopAnimation(float deltatime) 
    {
    	for(int i = 0; i < cPropPopMax; i++) 
        {
            if(mPropIsPop[i])
            {
                Gbd.canvas.writeSprite(CCBallSprite.cPropBigSprite[mPropPopColor[i]][mPropPopType[i]], mPropPopX[i], mPropPopY[i], cScoreOff,
                		      1.0F, 1.0F, 1.0F, mPropPopAlpha[i], mPropPopZoom[i], mPropPopZoom[i], mPropPopAngle[i], false, false);
                // Alpha falls 0.25 and zoom grows 1.5 per unit, and the pop ends as soon as alpha
                // is below 0.8, after about 0.8 units at zoom about 1.2.
                mPropPopAlpha[i] -= 0.25f * deltatime;
                mPropPopZoom[i] += 1.5F * deltatime;
                if(mPropPopAlpha[i] < 0.8F) mPropIsPop[i] = false;
            }
        }
    }
    
    /**
     * Turns on the level-clear display in drawLevelClearedAnimation; only init turns it off again.
     */
    public void setLevelClearEnable() 
    {
        mIsLevelClear = true;
    }
    
    /**
     * False until the level-clear display has reached its last phase with no burst live. It then
     * stays true unless setLevelCleared queues another burst.
     */
    public boolean getIsLevelClearEnd() 
    {
        return mIsLevelClearEnd;
    }
    
    /**
     * Queues one cleared burst at x, y and awards 50 points through setScoreEnable with color 5
     * and ctrl 5, so the number shows at x - 12 and starts drifting after one frame.
     */
    public void setLevelCleared(float x, float y) 
    {
    	setScoreEnable(5, x + 10, y, 50, 5);
        mIsClearFlag[mClearIdx] = true;
        mClearFrm[mClearIdx] = 0.0f;
        mClearX[mClearIdx] = x;
        mClearY[mClearIdx] = y;
        // Wraps after 20 bursts, reusing the oldest slot.
        if(++mClearIdx >= cLevelClearedMax) mClearIdx = 0;
    }
    
    /**
     * Each frame starts by assuming the display is over, then clears that flag if any burst is
     * live or the caption has not reached phase 2.
     */
    private void drawLevelClearedAnimation(float deltatime) 
    {
        if(mIsLevelClear)
        {
        	mIsLevelClearEnd = true;
            for(int i = 0; i < cLevelClearedMax; i++) 
            {
                if(mIsClearFlag[i]) 
                {
                    mIsLevelClearEnd = false;
                    // Bursts draw at 0.15 scale and step 25 frames per unit through the 15-entry
                    // table, so each lasts 0.6 units.
                    Gbd.canvas.writeSprite(cLevelClearSprite[(int)mClearFrm[i]], mClearX[i], mClearY[i], cScoreOff,
                    		      1.0F, 1.0F, 1.0F, 1.0F, 0.15F, 0.15F, 0.0F, false, false);
                    
                    mClearFrm[i] += 25.0f * deltatime;
                    if(mClearFrm[i] >= cLevelClearSprite.length) mIsClearFlag[i] = false;
                }
            }
            switch(mLevelCompleteCtrl) 
            {
                case 0:
                	mIsLevelClearEnd = false;          
                	// Both captions scale up from 0 together, and their y offsets grow with zoom:
                	// from 432 toward 292 and 513 at zoom 1.0. These match the fixed positions
                	// drawn in phases 1 and 2.
                	Gbd.canvas.writeSprite(1072, 235.0f, 432.0f - 140.0f * mLevelCompleteZoom, 10,
                    		      1.0f, 1.0f, 1.0f, 1.0f, mLevelCompleteZoom, mLevelCompleteZoom, 0f, false, false);
                	
                	Gbd.canvas.writeSprite(897, 240.0f, 432.0f + 81.0f * mLevelCompleteZoom, 10,
                			  1.0f, 1.0f, 1.0f, 1.0f, mLevelCompleteZoom, mLevelCompleteZoom, 0f, false, false);
              
                    // At 2.0 per unit the zoom-in takes 0.5 units.
                    mLevelCompleteZoom += 2.0f * deltatime;
                    if(mLevelCompleteZoom >= 1.0f) 
                    {
                        mLevelCompleteCtrl = 1;
                    }
                    break;
                case 1:
                	// Phase 1 draws both captions at full size for 2.0 units before moving on.
                	Gbd.canvas.writeSprite(1072, 235, 292, 10);
                	Gbd.canvas.writeSprite(897,240, 513, 10);
                	mIsLevelClearEnd = false;
                    mLevelCompleteDly += deltatime;
                    if(mLevelCompleteDly >= 2.0F) 
                    {
                        mLevelCompleteCtrl = 2;
                    }
                    break;
                // Phase 2 keeps drawing and no longer clears the end flag, so getIsLevelClearEnd
                // turns true once no burst is live.
                case 2:
                	Gbd.canvas.writeSprite(1072, 235, 292, 10);
                	Gbd.canvas.writeSprite(897,240, 513, 10);
                    break;
            }
        }
    }
    
    /**
     * Queues a prop caption; x is stored as x - 46 and drawn 8 further left, and type must be 0 or
     * 1.
     */
    public void setPropChar(int type, float x, float y) 
    {
        mPropCharType[mPropCharIdx] = type;
        mPropCharCtrl[mPropCharIdx] = 1;
        mPropCharX[mPropCharIdx] = x - 16 - cOffX;
        mPropCharY[mPropCharIdx] = y;
        mPropCharAlpha[mPropCharIdx] = 1.0F;
        mPropCharZoom[mPropCharIdx] = 0.8F;
        mPropCharDly[mPropCharIdx] = 0.0F;
        if(++mPropCharIdx == cPropCharMax) mPropCharIdx = 0;
    }

    /**
     * Same phases and rates as the gap sprites, but alpha is never passed to writeSprite. In phase
     * 4 it only times the slot out, after about 3.33 units unless x reaches 490 first.
     */
    private void drawPropCharAnimation(float deltatime)
    {
        for(int i = 0; i < cPropCharMax; i++) 
        {
            switch(mPropCharCtrl[i]) 
            {
                case 1:
                	Gbd.canvas.writeSprite(cPropCharSprite[mPropCharType[i]], mPropCharX[i] - 8f, mPropCharY[i], cScoreOff,
                			      1.0f, 1.0f, 1.0f, 1.0f, mPropCharZoom[i], mPropCharZoom[i], cDisplayMode, false, false);
                	
                	mPropCharZoom[i] += 2.0f * deltatime;
                    if(mPropCharZoom[i] >= 1.15F) 
                    {
                    	mPropCharZoom[i] = 1.15F;
                    	mPropCharCtrl[i] = 2;
                    }
                    break;
                    
                case 2:
                	Gbd.canvas.writeSprite(cPropCharSprite[mPropCharType[i]], mPropCharX[i] - 8f, mPropCharY[i], cScoreOff,
                			      1.0f, 1.0f, 1.0f, 1.0f, mPropCharZoom[i], mPropCharZoom[i], cDisplayMode, false, false);
                	
                	mPropCharZoom[i] -= 2.0f * deltatime;
                    if(mPropCharZoom[i] <= 1.0F) 
                    {
                    	mPropCharZoom[i] = 1.0f;
                    	mPropCharCtrl[i] = 3;
                    }
                    break;
                    
                case 3:
                	Gbd.canvas.writeSprite(cPropCharSprite[mPropCharType[i]], mPropCharX[i] - 8f, mPropCharY[i], cScoreOff,
                			      1.0f, 1.0f, 1.0f, 1.0f, mPropCharZoom[i], mPropCharZoom[i], cDisplayMode, false, false);
                	
                	mPropCharDly[i] += deltatime;
                    if(mPropCharDly[i] >= 0.5F) 
                    {
                    	mPropCharCtrl[i] = 4;
                    	mPropCharDly[i] = 0.0f;
                    }
                    break;

                case 4:
                	Gbd.canvas.writeSprite(cPropCharSprite[mPropCharType[i]], mPropCharX[i] - 8f, mPropCharY[i], cScoreOff,
                			      1.0f, 1.0f, 1.0f, 1.0f, mPropCharZoom[i], mPropCharZoom[i], cDisplayMode, false, false);
                	
                	mPropCharX[i] += 80.0f * deltatime;
                	mPropCharAlpha[i] -= 0.3f * deltatime;
                    if(mPropCharAlpha[i] <= 0.0f || mPropCharX[i] >= 490.0f) 
                    {
                    	mPropCharCtrl[i] = 0;
                    	mPropCharAlpha[i] = 0.0f;
                    }
                    break;
            }
        }
    }
}
