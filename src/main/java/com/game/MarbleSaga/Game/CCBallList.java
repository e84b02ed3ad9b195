/*
 * Simulates and draws the marble chains of one level: up to two lines of balls advance along paths
 * read from asset files, shots fly from the launch point and are inserted where they touch a line,
 * and touching runs of three or more equal colours are removed with score, chain and combo
 * bookkeeping. run advances the game state each frame (entry, hits, movement, props, completion,
 * failure), while drawAnimation turns path positions into screen coordinates and renders. Both
 * share cCBall, where each line keeps its balls in slot order from the rear slot mLastBall
 * forward, with cBallNull marking empty slots. Call setCurLevelNum, then init; reInit resets the
 * board after a pass or a failure.
 */
package com.game.MarbleSaga.Game;

import android.app.Activity;

import com.game.MarbleSaga.CCMain;
import com.game.MarbleSaga.Data.CCLevelData;
import com.game.MarbleSaga.Res.Media;
import com.game.MarbleSaga.menu.CCFail;
import com.game.MarbleSaga.menu.CCPass;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.math.MathUtils;

import java.io.DataInputStream;
import java.io.InputStream;

public class CCBallList {
	
	/**
	 * Spacing in path points between two touching balls. It is also the distance that counts as
	 * touching, the radius for hit tests, and how far the rear ball must advance before another
	 * ball is added behind it.
	 */
	private final static int cBallSize 					= 36;
	
	/**
	 * Slots are reused as a ring by addBallToShootList, so a sixth shot overwrites the oldest slot
	 * even if that shot is still flying.
	 */
	private final static int cShootBallMaxNum           = 5;			// 玩家可发射的最大小球数量
	
	/**
	 * Applies per line; addEntryPoint wraps its write index, so markers older than this many calls
	 * are overwritten.
	 */
	private final static int cEntrySpriteMax            = 20;			// 入场动画最大数
	
	/**
	 * Capacity for knock-back requests gathered in one movement pass; each entry packs
	 * line<<16|slot.
	 */
	private final static int cBackBufferSize            = 40;
	/**
	 * Capacity for blast checks gathered in one movement pass, packed like the knock-back entries;
	 * mBlastBackFlag holds the kind of each entry.
	 */
	private final static int cBlastBufferSize           = 20;
	
	/**
	 * Insertion progress per second: mInsertTime goes from 0 to 1, so an inserted ball glides onto
	 * the path in 0.25 s.
	 */
	private final static float cBallInsertSpeed         = 4.0f;
	/**
	 * Speed at which a ball is pushed forward while it sits less than cBallSize ahead of the ball
	 * behind it, until the spacing is restored.
	 */
	private final static float cBallForwardPush         = 240.0f;
	/**
	 * Deceleration of a knocked-back ball; a ball sent back at 600 stops after about 0.86 s.
	 */
	private final static float cBallBackSubSpeed        = 700.0f;
	/**
	 * Converts a movement speed into an animation frame speed, so balls appear to roll at the pace
	 * they move.
	 */
	private final static float cBallRollRate            = 0.8f;
	
	/**
	 * Base acceleration of a retreating run's mBallAddSpeed; each combo on the line adds 200 more.
	 */
	private final static int cBallMoveSpeed           	= 1000;
    /**
     * Forward speed of the rear ball during the opening rush. It is also subtracted from the path
     * length to find where the final slow zone starts.
     */
    private final static int cLastBallSpeed_Lv1     	= 700;
    /**
     * Speed target once the front forward ball passes the 45% mark, scaled by the level rate.
     */
    private final static int cLastBallSpeed_Lv1_2   	= 65;
    /**
     * Cap applied as soon as the front forward ball enters the final zone, before the speed eases
     * down to cLastBallSpeed_Lv3.
     */
    private final static int cLastBallSpeed_Lv2		   	= 65;
    /**
     * Slowest target, reached in the final zone near the path end.
     */
    private final static int cLastBallSpeed_Lv3     	= 20;
    
    /**
     * Prop ids index mPropType and mPropAging; mPropColorRange is also sized by this count but
     * indexed by ball colour.
     */
    private final static int cPropMaxNum          = 6;
    private final static int cPropBomb            = 0;
    private final static int cPropBack            = 1;
    private final static int cPropStop            = 2;
    /**
     * creatProp rerolls this prop once, so it comes up less often than the others.
     */
    private final static int cPropSameColor       = 3;
    /**
     * The shot colours for arrow and fireball are these ids plus 3, giving 7 and 8 in
     * setPropEffect; the same offset gives 6 for the same-colour shot.
     */
    private final static int cPropArrow           = 4;
    private final static int cPropFireBall        = 5;
    
	/**
	 * Upper bound for the random starting frame of a new ball, so neighbouring balls do not roll
	 * in step.
	 */
	private final static int cBallFrameRange = 70;
	/**
	 * Insert direction for insertBall. Front places the shot one slot above the hit ball,
	 * cBallSize further along. After places it in the hit ball's slot at that ball's position.
	 */
	private final static int cBallInsertDir_Front       = 0;
	private final static int cBallInsertDir_After       = 1;
	
	/**
	 * Marks an empty ball slot or a free shot slot; mProp also uses -1 for no prop, and code
	 * compares the two.
	 */
	private final static int cBallNull               	= -1;
	/**
	 * Forward balls advance at the line speed. Backward balls retreat as a run toward a matching
	 * ball. Hold balls stand still unless pushed or knocked back.
	 */
	private final static int cBallStatus_Forward     	= 0;
	private final static int cBallStatus_Backward    	= 1;
	private final static int cBallStatus_Hold        	= 2;

    private final static int cLineMaxNum             	= 2;
    /**
     * Slots per line; each line keeps all its balls in one array of this size, so insertions shift
     * later slots up and removals shift them down.
     */
    private final static int cBallMaxNum             	= 150;
    /**
     * Most chain balls collected as candidates for one shot in checkMoveBallTouchOnce.
     */
    private final static int cTouchPoolMaxNum           = 10;
    
    /**
     * Foreground sprite ids per stage, each row ending with -1; drawSectionFront stops at the
     * terminator.
     */
    private final static int[][] cSectionFront = {
    {1018, 1019, 1020, 1021, 1022, 1023, -1},
    {1024, 1025, 1026, 1027, 1028, -1     },
    {1029, 1030, 1031, 1032, 1033, 1034, -1},
    {1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045, -1},
    {1046, 1047, 1048, 1049, 1050, 1051, 1052, -1},
    {1053, 1054, 1055, 1056, 1057, 1058, -1},
    };
    /**
     * Sprite set passed to CCScoreDisplay when drawing the level number beside the board.
     */
    private final static int[] cSmallNumSprite = {1166, 1167, 1168, 1169, 1170, 1171, 1172, 1173, 1174, 1175};
    /**
     * Launch base sprite per stage, indexed by gCurStage.
     */
    private final static int[] cLaunchBase = {1078, 1079, 1080, 1081, 1082, 1083};
    
    /**
     * Sprite set passed to CCScoreDisplay for the level banner in drawEntryAnimation.
     */
    private final static int[] cLevelNumSprite = {1060, 1061, 1062, 1063, 1064, 1065, 1066, 1067, 1068, 1069};
    /**
     * Frames cycled by drawWarningAnimation; the animated marker moves one step after the last
     * frame.
     */
    private final static int[] cWarningSprite = {864, 863, 862, 861, 860, 859, 858};
    
    // =======================================================================
	
    private CCFail    		  cCFail;
    private CCPass			  cCPass;
    /**
     * Owned here and reset in init and reInit; it creates and draws coins each frame.
     */
    private CCCoin            cCCoin          = new CCCoin();
    private CCBallBlast       cCBallBlast;
    private CCWaitingBall     cCWaitingBall;
    private CCLauncher        cCLauncher;
    /**
     * Ball slots indexed [line][slot]; slot order runs from the rear of the line, the lowest path
     * position, toward the front.
     */
    private CCBall[][]        cCBall;
    
    /**
     * Level index used to read the CCLevelData tables; it is set through setCurLevelNum before
     * init.
     */
    private int mCurLevel;
    private int mLineNum;
    /**
     * Colour count handed to MathUtils.random when picking the next colour: 3 below level 18, 4
     * below 54, otherwise 5.
     */
    private int mLevelColorNum;
    /**
     * Path position of the last ball drawn on the line, which is its frontmost visible ball. It
     * drives the finish spin and the danger warning.
     */
    private int[] mLineTopBallPos;
    /**
     * Path position of the frontmost ball in Forward status, refreshed in drawAnimation; it
     * selects the speed zone in setLastBallSpeed.
     */
    private int[] mLineTopForwardBallPos;
    /**
     * Colour per shot slot: a ball colour, 6 for the same-colour shot, 7 for the arrow, 8 for the
     * fireball, or cBallNull when the slot is free.
     */
    private int[] mShootBallColor;
    private float[] mShootBallFrm;
    private float[] mShootBallX;
    private float[] mShootBallY;
    /**
     * Velocity in pixels per second, set by addBallToShootList.
     */
    private float[] mShootBallSpeedX;
    private float[] mShootBallSpeedY;
    private float[] mShootBallAngle;
    /**
     * Next shot slot to write; it wraps to 0 after cShootBallMaxNum.
     */
    private int    mShootBallBegPtr;
    /**
     * True during the opening rush, until the front forward ball on any line passes its
     * mBallSpeedPoint_Lv1. Shooting is refused while it is set.
     */
    private boolean mBallEnterFlag;
    /**
     * Count of consecutive shots that caused a blast. It raises chain scores and is reset when a
     * shot leaves the screen or an insertion blasts nothing.
     */
    private int    mChainNum;
    /**
     * Balls created so far over all lines. It is compared with cLevelLength plus half the level
     * number to end creation and to report progress.
     */
    private int    mCreatBallNum;
    /**
     * Number of valid entries in mTouchPool for the current shot and line.
     */
    private int    mTouchPoolCount;
    private int[] mTouchPool;
    /**
     * Colour-run generator per line: mRandomType is the current colour, mRandomCnt the extra
     * repeats planned, and mRandomCur the repeats handed out so far.
     */
    private int[] mRandomCnt;
    private int[] mRandomCur;
    private int[] mRandomType;
    /**
     * Rear slot of each line: 0 while balls are still being created, 1 once creation ends and slot
     * 0 is left empty.
     */
    private int[] mLastBall;
    /**
     * Current forward speed of each line's rear ball in path points per second, tuned every frame
     * by setLastBallSpeed.
     */
    private float[] mLastBallSpeed;
    /**
     * Rotation of the finish-point sprite per line, in degrees.
     */
    private float[] mFinishAngle;
    
    /**
     * Start of the middle speed zone, at 45% of the path; half of this value splits the opening
     * zone in two.
     */
    private int[] mBallSpeedPoint_Lv1;
    /**
     * Start of the final slow zone: the path length minus cLastBallSpeed_Lv1.
     */
    private int[] mBallSpeedPoint_Lv2;
    
    /**
     * State of the same-colour prop animation; its position is set from outside through
     * setHomochromyPos.
     */
    private boolean mIsHomochromy;
    private float mHomochromyFrm;
    private float mHomochromyX;
    private float mHomochromyY;
    
    /**
     * Combo count per line. It rises each time a retreating run lands with mIsBackFirst set and is
     * reset when a landing blasts nothing or leaves differing colours across the hole. Higher
     * counts speed up later retreats.
     */
    private int[] mComboNum;
    /**
     * Blast checks queued during a movement pass and run after it, so removals cannot reshuffle
     * the slots being walked.
     */
    private int[] mBlastBuffer;
    /**
     * True for entries queued by a landing retreat, which score as combos; false for entries from
     * a finished shot insertion, which score as chains.
     */
    private boolean[] mBlastBackFlag;
    /**
     * Knock-back requests and the speed each one carries, applied after the pass through
     * hitBallBackSpeed.
     */
    private int[] mBackBuffer;
    private float[] mBackSpeedBuffer;
    /**
     * Set by setFailEnable when a ball reaches the path end; it stops shooting and ball creation
     * and starts the fail sequence.
     */
    private boolean mIsFailFlag;
    /**
     * Speed of the rush to the end during the fail effect, rising by 400 per second until it
     * reaches about 800.
     */
    private float mFailMoveSpeed;
    
    /**
     * Launcher sprite state for the fail effect: stage, zoom, spin in degrees, and interpolation
     * from the shot point to the finish point.
     */
    private int LaunchCtrl;
    private float LaunchZoom;
    private float LaunchRotay;
    private float LaunchSpeed;
    
    /**
     * Becomes true once the entry marker has reached every line end and all its sprites have
     * finished; until then run plays only the entry.
     */
    private boolean mIsEntryEnd;
    /**
     * Ring of entry marker sprites per line: an active flag, a path position and an animation
     * frame.
     */
    private boolean[][] mEntryFlag;
    private int[][] mEntryPos;
    private float[][] mEntryFrm;
    /**
     * Next ring slot, leading marker position, and whether the marker has reached the line end.
     */
    private int[] mEntryIndex;
    private int[] mEntryPrePos;
    private boolean[] mIsEntryLineEnd;
    
    /**
     * Which timed props are running and the seconds left; only Back and Stop count down in
     * propEffectOver.
     */
    private boolean[] mPropType;
    private float[] mPropAging;
    
    /**
     * Cumulative thresholds on a roll of MathUtils.random(200) that pick how many extra balls
     * repeat the new colour.
     */
    private int mOneBallRandNum;
	private int mTwoBallRandNum;
	private int mThreeBallRandNum;
	private int mFourBallRandNum;
	private int mFiveBallRandNum;
	
	/**
	 * Set when every ball has been created and every line is empty; run then plays the clear sweep
	 * and waits for CCBallBlast.
	 */
	private boolean mIsLevelComplete;
	/**
	 * Clear sweep per line: the path index of the next effect, the seconds since the last one, and
	 * a counter that plays the sound on every third step.
	 */
	private int[] mClearIndex;
	private float[] mClearTimeDly;
	private int[] mClearBombCHDly;
	
	/**
	 * Warning marker animation frame and marker number, counted back from the path end in steps of
	 * 48 points.
	 */
	private float[] mWarningFrm;
	private int[] mWarningPos;
	
	/**
	 * Highest slot drawn without a prop in the last frame; creatProp picks a random slot up to
	 * this one.
	 */
	private int[] mPropCreatRange;
	/**
	 * Colours that already carry a prop on each line, rebuilt by drawAnimation; creatProp does not
	 * give a second prop to such a colour.
	 */
	private boolean[][] mPropColorRange;
	
	/**
	 * Seconds until the next prop attempt, drawn from MathUtils.random(30)+3.
	 */
	private float mPropInterval;
	
	/**
	 * Makes the entry sound play only once per start.
	 */
	private boolean mIsPlayEntrySound;
	
	/**
	 * Level banner state: stage, slide fraction from 0 to 1, hold time, and whether the banner
	 * still runs. mFailDly times the pause before the fail effect.
	 */
	private int mLevelDisplayCtrl;
	private float mLevelDisplaySpeed;
	private boolean mLevelDisplayFlag;
	private float mLevelDisplayDly;
	private float mFailDly;
	
	/**
	 * Progress bar length in pixels and its split into 16-, 8- and 1-pixel pieces, recomputed in
	 * drawAnimation.
	 */
	private int mProgressPos;
	private int mProgressPos16;
	private int mProgressPos8;
	private int mProgressPos1;
	private int mProgressProint;
	
	/**
	 * Balls per line that were in Backward or Hold status last frame, capped at 30; fewer such
	 * balls raise the opening-zone speed.
	 */
	private int[] mLv2BallCount;
	/**
	 * Seconds spent in this attempt; whole minutes are added to gPlayTimes when the attempt is
	 * reset.
	 */
	private float mPlayTime;
	
	/**
	 * Level tier within each block of 18 levels, from 0 to 9. It raises speed and, on levels up to
	 * 80 and on two-line levels, favours shorter colour runs.
	 */
	private int mDifficultLv;
	
	/**
	 * False only on the first two levels until setSwap is called; while it is false the swap hint
	 * is drawn.
	 */
	private boolean mSwapIsPress;
	/**
	 * Offset, timer and stage of the swap hint bounce.
	 */
	private float mTapSwapSpeed;
	private float mTapSwapDly;
	private int mTapSwapCtrl;

    /**
     * Builds all storage once with fixed sizes; init and reInit only reset values, so nothing is
     * allocated between levels.
     */
    public CCBallList(CCBallBlast cCBallBlast, CCWaitingBall cCWaitingBall, CCLauncher cCLauncher, CCFail cCFail, CCPass cCPass){
        this.cCFail          = cCFail;
        this.cCPass          = cCPass;
        this.cCBallBlast   = cCBallBlast;
        this.cCWaitingBall = cCWaitingBall;
        this.cCLauncher    = cCLauncher;

        // Every slot of both lines gets a CCBall, so later code never meets a null slot, even on
        // one-line levels.
        cCBall = new CCBall[cLineMaxNum][cBallMaxNum];
        for (int i = 0 ; i < cLineMaxNum ; i++){
            for (int j = 0 ; j < cBallMaxNum ; j++){
                cCBall[i][j] = new CCBall();
            }
        }
        mLineTopBallPos         = new int[cLineMaxNum];
        mLineTopForwardBallPos  = new int[cLineMaxNum];
        mShootBallColor         = new int[cShootBallMaxNum];
        mShootBallFrm           = new float[cShootBallMaxNum];
        mShootBallX             = new float[cShootBallMaxNum];
        mShootBallY             = new float[cShootBallMaxNum];
        mShootBallSpeedX        = new float[cShootBallMaxNum];
        mShootBallSpeedY        = new float[cShootBallMaxNum];
        mShootBallAngle         = new float[cShootBallMaxNum];
        mTouchPool              = new int[cTouchPoolMaxNum];
        mRandomCnt              = new int[cLineMaxNum];
        mRandomCur              = new int[cLineMaxNum];
        mRandomType             = new int[cLineMaxNum];
        mLastBall               = new int[cLineMaxNum];
        mLastBallSpeed          = new float[cLineMaxNum];
        mFinishAngle            = new float[cLineMaxNum];
        mBallSpeedPoint_Lv1     = new int[cLineMaxNum];
        mBallSpeedPoint_Lv2     = new int[cLineMaxNum];
        mComboNum               = new int[cLineMaxNum];
        mBlastBuffer            = new int[cBlastBufferSize];
        mBlastBackFlag          = new boolean[cBlastBufferSize];
        mBackBuffer             = new int[cBackBufferSize];
        mBackSpeedBuffer        = new float[cBackBufferSize];
        mEntryFlag              = new boolean[cLineMaxNum][cEntrySpriteMax];
        mEntryPos               = new int[cLineMaxNum][cEntrySpriteMax];
        mEntryFrm               = new float[cLineMaxNum][cEntrySpriteMax];
        mEntryIndex             = new int[cLineMaxNum];
        mEntryPrePos            = new int[cLineMaxNum];
        mIsEntryLineEnd         = new boolean[cLineMaxNum];
        mPropType               = new boolean[cPropMaxNum];
        mPropAging              = new float[cPropMaxNum];
        mClearIndex             = new int[cLineMaxNum];
        mClearTimeDly           = new float[cLineMaxNum];
        mClearBombCHDly         = new int[cLineMaxNum];
        mWarningFrm             = new float[cLineMaxNum];
        mWarningPos             = new int[cLineMaxNum];
        mPropCreatRange         = new int[cLineMaxNum];
        mPropColorRange         = new boolean[cLineMaxNum][cPropMaxNum];
        mLv2BallCount 			= new int[cLineMaxNum];
    }
    
    /**
     * Must be called before init, which reads mCurLevel to index the level tables.
     */
    public void setCurLevelNum(int curLevel)
	{
		mCurLevel = curLevel;
	}
    
    /**
     * Loads the level's paths and resets every per-level value. creatFirstBall runs after the
     * counters are zeroed because it increments mCreatBallNum.
     */
    public void init(){

    	// The line count comes from CCLevelData, and every loop below covers only these lines.
    	mLineNum = CCLevelData.cLineNum[mCurLevel];
    	
        // Example: level 20 gets 4 colours and level 60 gets 5.
        if(mCurLevel < 18){
        	mLevelColorNum = 3;
        }else{
        	if(mCurLevel < 54){
        		mLevelColorNum = 4;
        	}else{
        		mLevelColorNum = 5;
        	}
        }
        
        for(int i = 0; i < mLineNum; i++){
           	// Points must be loaded before the CCMapPath helpers run, because those helpers derive
           	// angles, depth and hit flags from the points.
           	getFromAssets(CCLevelData.cTrackData[mCurLevel][i], i);
        	CCMapPath.pathAngleInit(i);
        	CCMapPath.pathDepthInit(mCurLevel, i);
        	CCMapPath.noHitPosition(mCurLevel, i);
        }

        // Every slot of the active lines is reset so stale balls from a previous level are not
        // drawn.
        for (int i = 0 ; i < mLineNum ; i++){
            for (int j = 0 ; j < cBallMaxNum ; j++){
                cCBall[i][j].mColor    = cBallNull;
                cCBall[i][j].mIsVisible      = true;
                cCBall[i][j].mFrameSpeed = 0.01f;
                cCBall[i][j].mBallSpeedDly = 0.0f;
                cCBall[i][j].mProp = -1;
            }
        }

        for (int i = 0 ; i < cShootBallMaxNum ; i++){
            mShootBallColor[i] = cBallNull;
        }
        mShootBallBegPtr = 0;

        for (int i = 0 ; i < mLineNum ; i++) {
        	mLineTopBallPos[i]        = 0;
            mLineTopForwardBallPos[i] = 0;
            mRandomCnt[i] = 0;
            mRandomCur[i] = 0;
            mRandomType[i] = cBallNull;
            mLastBall[i] = 0;
            mFinishAngle[i] = 0;
            mLastBallSpeed[i] = cLastBallSpeed_Lv1;
            // Example: a 3000-point path gives a middle zone starting at 1350 and a final zone
            // starting at 2300.
            mBallSpeedPoint_Lv1[i] = (int)(CCMapPath.mPathLen[i]*0.45f);
            mBallSpeedPoint_Lv2[i] = CCMapPath.mPathLen[i]-cLastBallSpeed_Lv1;
            mComboNum[i] = 0;
        }

        mCreatBallNum = 0;
        // Places the first ball at position 0 on each line, using the colour-run state that was
        // just reset.
        creatFirstBall();
        
        mBallEnterFlag = true;
        mChainNum = 0;
        mIsFailFlag = false;
        mFailMoveSpeed = 0;
        mIsEntryEnd = false;
        
        for(int i = 0; i < mLineNum; i++){
        	mEntryIndex[i] = 0;
        	mEntryPrePos[i] = 0;
        	mIsEntryLineEnd[i] = false;
        	for(int j = 0; j < cEntrySpriteMax; j++){
        		mEntryFlag[i][j] = false;
        	}
        }
        
        for(int i = 0; i < cPropMaxNum; i++){
        	mPropType[i] = false;
        }
        
        mIsHomochromy = false;
        
        mIsLevelComplete = false;
        
        // Both lines are reset whatever mLineNum is; the value 7 matches the seven markers of the
        // warning animation.
        for(int i = 0; i < cLineMaxNum; i++){
        	mClearTimeDly[i] = 2.0f;
        	mClearBombCHDly[i] = 0;
        	mWarningFrm[i] = 0.0f;
        	mWarningPos[i] = 7;
        }
        
        cCBallBlast.init();
        cCCoin.init();
        // The first prop attempt comes after at least 3 seconds, up to about 33.
        mPropInterval = MathUtils.random(30)+3;
        mIsPlayEntrySound = false;
        
        // The shared score and progress counters start from zero for the level.
        CCStaticVar.gProgress = 0;
		CCStaticVar.mLevelScore = 0;
		CCStaticVar.gGapCount = 0;
		CCStaticVar.gChainCount = 0;
		CCStaticVar.gComboCount = 0;
		CCStaticVar.mLevelTime = 0;
		mLevelDisplayFlag = true;
        mLevelDisplayCtrl = 0;
        mLevelDisplaySpeed = 0;
        mLevelDisplayDly = 0;
        mFailDly = 0;
        
        mLv2BallCount[0] = 0;
        mLv2BallCount[1] = 0;
        
        mPlayTime = 0;
        
        // Example: level 30 gives 30%18-8 = 4; level 20 gives 2-8, clamped to 0; the highest
        // possible value is 17-8 = 9.
        mDifficultLv = mCurLevel%18-8;
        if(mDifficultLv < 0){
		    mDifficultLv = 0;
		}
        
        mSwapIsPress = false;
        // Only levels 0 and 1 show the swap hint.
        if(mCurLevel > 1){
        	mSwapIsPress = true;
        }
        mTapSwapCtrl = 0;
        mTapSwapSpeed = 0;
        mTapSwapDly = 0;
    }
    
    /**
     * Resets the board for another attempt on the same level, keeping the loaded paths, colour
     * count and tier; it is called after a pass and after a failure.
     */
    public void reInit(){
    	
        for (int i = 0 ; i < mLineNum ; i++){
            for (int j = 0 ; j < cBallMaxNum ; j++){
                cCBall[i][j].mColor    = cBallNull;
                cCBall[i][j].mIsVisible      = true;
                cCBall[i][j].mFrameSpeed = 0.01f;
                cCBall[i][j].mBallSpeedDly = 0.0f;
                cCBall[i][j].mProp = -1;
            }
        }

        for (int i = 0 ; i < cShootBallMaxNum ; i++){
            mShootBallColor[i] = cBallNull;
        }
        mShootBallBegPtr = 0;

        for (int i = 0 ; i < mLineNum ; i++) {
        	mLineTopBallPos[i]        = 0;
            mLineTopForwardBallPos[i] = 0;
            mRandomCnt[i] = 0;
            mRandomCur[i] = 0;
            mRandomType[i] = cBallNull;
            mLastBall[i] = 0;
            mFinishAngle[i] = 0;
            mLastBallSpeed[i] = cLastBallSpeed_Lv1;
            mBallSpeedPoint_Lv1[i] = (int)(CCMapPath.mPathLen[i]*0.45f);
            mBallSpeedPoint_Lv2[i] = CCMapPath.mPathLen[i]-cLastBallSpeed_Lv1;
            mComboNum[i] = 0;
        }

        mCreatBallNum = 0;
        creatFirstBall();
        
        mBallEnterFlag = true;
        mChainNum = 0;
        mIsFailFlag = false;
        mFailMoveSpeed = 0;
        mIsEntryEnd = false;
        
        for(int i = 0; i < mLineNum; i++){
        	mEntryIndex[i] = 0;
        	mEntryPrePos[i] = 0;
        	mIsEntryLineEnd[i] = false;
        	for(int j = 0; j < cEntrySpriteMax; j++){
        		mEntryFlag[i][j] = false;
        	}
        }
        
        for(int i = 0; i < cPropMaxNum; i++){
        	mPropType[i] = false;
        }
        
        mIsHomochromy = false;
        
        for(int i = 0; i < cLineMaxNum; i++){
        	mClearTimeDly[i] = 2.0f;
        	mClearBombCHDly[i] = 0;
        	mWarningFrm[i] = 0.0f;
        	mWarningPos[i] = 7;
        }
        
        cCBallBlast.init();
        cCCoin.init();
        
        // This is read before it is cleared below, so the waiting ball and launcher are reset only
        // when the attempt did not end in a level clear.
        if(!mIsLevelComplete){
        	cCWaitingBall.init(mCurLevel);
            cCLauncher.init(mCurLevel);
        }
        
        mIsLevelComplete = false;
        mPropInterval = MathUtils.random(30)+3;
        mIsPlayEntrySound = false;
        
        mLevelDisplayFlag = true;
        mLevelDisplayCtrl = 0;
        mLevelDisplaySpeed = 0;
        mLevelDisplayDly = 0;
        mFailDly = 0;
        
        mLv2BallCount[0] = 0;
        mLv2BallCount[1] = 0;
        
        // Banks whole minutes of play (150 s adds 2) and saves the store before the timer
        // restarts.
        CCStaticVar.gPlayTimes[mCurLevel] += (int)(mPlayTime/60);
        CCMain.cCStore.saveStore();
        mPlayTime = 0;
    }

    /**
     * Advances one frame of game logic; drawing happens separately in drawAnimation. Hits are
     * checked before movement so an insertion is placed in the same frame, then come speed, props
     * and the completion test.
     */
    public void run(float deltatime){
    	if(!mIsLevelComplete){
    		// Nothing else moves until the entry animation has finished.
    		if(mIsEntryEnd){
    			cCCoin.creatCoin(deltatime, mCurLevel);
    			propEffectOver(deltatime);
    			shootBallExe(deltatime);
    			
    			if(!mIsFailFlag){
    				CCStaticVar.mLevelTime += deltatime;
    				checkIsHit(deltatime);

    				// While the Back prop runs it replaces normal movement; both movement routines
    				// also create new balls.
    				if(mPropType[cPropBack]){
    					dealPropEffect_Back(deltatime);
    				}else{
    					dealBallStatus(deltatime);
    				}

    				setLastBallSpeed(deltatime);

    				creatProp(deltatime);

    				checkIsComplete();

    			}else{
    				// For half a second after a ball reaches the end, the chain keeps moving
    				// normally; then the fail rush takes over.
    				if(mFailDly < 0.5f){
    					mFailDly += deltatime;
    					if(mPropType[cPropBack]){
    						dealPropEffect_Back(deltatime);
    					}else{
    						dealBallStatus(deltatime);
    					}
    					Gbd.canvas.writeSprite(432, CCLevelData.cShotPoint[mCurLevel][0], CCLevelData.cShotPoint[mCurLevel][1], 7);
    				}else{
    					dealFailEffect(deltatime);
    				}
    			}

    		}else{
    			drawEntryAnimation(deltatime);
    		}
    	}else{
    		// On a level clear the sweep plays each frame until CCBallBlast reports it done; then
    		// the board is reset and the pass screen is shown with the tier.
    		cCBallBlast.setLevelClearEnable();
    		creatClearSprite(deltatime);
        	if(cCBallBlast.getIsLevelClearEnd()){
        		reInit();
        		cCPass.setPassEnable(mDifficultLv);
        	}
    	}
    }
    
    /**
     * Sweeps an effect along each line from mClearIndex toward the path end, one effect every 0.05
     * s and 50 points apart. mClearIndex holds where the last blast happened, and mClearTimeDly
     * starts at 2.0, so the first effect appears at once.
     */
    private void creatClearSprite(float deltatime){
    	for(int line = 0; line < mLineNum; line++){
    		if(mClearIndex[line] < CCMapPath.mPathLen[line]){
    			mClearTimeDly[line] += deltatime;
    			if(mClearTimeDly[line] >= 0.05f){
    				mClearTimeDly[line] = 0.0f;
    				cCBallBlast.setLevelCleared(CCMapPath.mPathPoint[line][mClearIndex[line]][0], CCMapPath.mPathPoint[line][mClearIndex[line]][1]);
    				mClearIndex[line] += 50;
    				
    				// A sound plays on the first of every three steps, rotating through 12
    				// channels.
    				if(mClearBombCHDly[line] == 0){
    					if(CCStaticVar.gSoundFlag == 1){
    						Gbd.audio.playSound(CCStaticVar.mSoundCH, Media.sfx_passblast_sfx, false, 1.0f, 0.6f);					
    					}
    					CCStaticVar.mSoundCH++;
        				if(CCStaticVar.mSoundCH >= CCStaticVar.cMaxChannel){
        					CCStaticVar.mSoundCH = 0;
        				}
    				}
    				
    				mClearBombCHDly[line]++;
    				if(mClearBombCHDly[line] >= 3){
    					mClearBombCHDly[line] = 0;
    				}
    			}
    		}
    	}
    }
    
    /**
     * Example: level 10 needs cLevelLength[10] + 5 balls created before completion is possible.
     */
    private void checkIsComplete(){
    	if(mCreatBallNum < CCLevelData.cLevelLength[mCurLevel] + (mCurLevel >> 1)){
    		return;
    	}
    	
    	// Removals shift higher slots down, so an empty rear slot means the line has no balls
    	// left.
    	for(int i = 0; i < mLineNum; i++){
    		if(cCBall[i][mLastBall[i]].mColor != cBallNull){
    			return;
    		}
    	}
    	mIsLevelComplete = true;
    	
    	if(mIsLevelComplete){
    		// Shots still in flight are dropped so none lands after the level is cleared.
    		for(int i = 0; i < cShootBallMaxNum; i++){
    			if(mShootBallColor[i] != cBallNull){
    				mShootBallColor[i] = cBallNull;
    			}
    		}
    	}
    }
    
    /**
     * Moves each live shot by its velocity and frees it once it leaves the area from -10 to 490
     * across and -10 to 810 down; a lost shot ends the chain count.
     */
    private void shootBallExe(float deltatime){
    	for(int i = 0; i < cShootBallMaxNum; i++){
    		if(mShootBallColor[i] != cBallNull){
    			
    			mShootBallX[i] += mShootBallSpeedX[i] * deltatime;
    			mShootBallY[i] += mShootBallSpeedY[i] * deltatime;

    			if(mShootBallX[i] < -10 || mShootBallX[i] > 490){
    				mShootBallColor[i] = cBallNull;
    				mChainNum = 0;
    			}
    			if(mShootBallY[i] < -10 || mShootBallY[i] > 810){
    				mShootBallColor[i] = cBallNull;
    				mChainNum = 0;
    			}	
    		}
    	}
    }
    
    public void setHomochromyDisable(){
    	mIsHomochromy = false;
    }
       
    public void setHomochromyPos(float x, float y){
    	mHomochromyX = x;
    	mHomochromyY = y;
    }
    
    /**
     * Plays the same-colour prop animation at 10 frames per second. While it runs it keeps setting
     * the waiting ball to colour 6, which checkMoveBallTouchTwice treats as the same-colour shot.
     */
    private void drawHomochromyAnimation(float deltatime){
    	if(mIsHomochromy){
			Gbd.canvas.writeSprite(CCBallSprite.cHomochromySprite[(int) mHomochromyFrm], mHomochromyX, mHomochromyY, 8);
			mHomochromyFrm += 10*deltatime;
			if(mHomochromyFrm >= CCBallSprite.cHomochromySprite.length){
				mIsHomochromy = false;
			}
			cCWaitingBall.setBallColor(6);
    	}
    }
    
    /**
     * When the timer expires, tries one random slot on a random line. A prop is only given to a
     * visible, prop-free ball at least 100 points along whose colour has no prop yet. If the pick
     * fails the timer stays expired, so another slot is tried next frame.
     */
    private void creatProp(float deltatime){
    	mPropInterval -= deltatime;
    	if(mPropInterval <= 0){
    		int line;
    		if(mLineNum == 1){
    			line = 0;
    		}else{
    			line = MathUtils.random(1);
    		}
    		// mPropCreatRange comes from the last draw, so the pick stays within balls that were
    		// drawn.
    		int i = MathUtils.random(mPropCreatRange[line]);
        	if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition >= 100 && cCBall[line][i].mIsVisible && cCBall[line][i].mProp == -1){
        		if(!mPropColorRange[line][cCBall[line][i].mColor]){
        			cCBall[line][i].mProp = MathUtils.random(cPropMaxNum-1);
        			// A same-colour roll is rerolled once, so this prop can still occur but comes
        			// up less often.
        			if(cCBall[line][i].mProp == cPropSameColor){
        				cCBall[line][i].mProp = MathUtils.random(cPropMaxNum-1);
        			}
        			// Starts the prop display: the big sprite at zoom 1.2, then 18 s of life
        			// before it fades.
        			cCBall[line][i].mPropCtrl = 0;
        			cCBall[line][i].mPropFrm = 0;
        			cCBall[line][i].mPropZoom = 1.2f;
        			cCBall[line][i].mPropLifeCycle = 18f;
        			if(CCStaticVar.gSoundFlag == 1){
            			Gbd.audio.playSound(2, Media.sfx_proppop_sfx);					
            		}

        			mPropInterval = MathUtils.random(30)+3;
        		}		
        	}
    	}
    }
    
    /**
     * Draws one ball and its prop overlay and records per-line facts used elsewhere. drawAnimation
     * calls it in slot order, so the last call leaves the position of the frontmost ball.
     */
    private final void drawBallAndProp(int line, int i, float deltatime){
    	// When the prop's life ends it switches to the fade stage, which removes the prop after
    	// its animation.
    	if(cCBall[line][i].mProp != -1 && cCBall[line][i].mPropLifeCycle > 0){
    		cCBall[line][i].mPropLifeCycle -= deltatime;
    		if(cCBall[line][i].mPropLifeCycle <= 0){
    			cCBall[line][i].mPropCtrl = 3;
    			cCBall[line][i].mPropFrm = 0;
    		}
    	}
    	
    	mLineTopBallPos[line] = cCBall[line][i].mPosition;
    	
    	// mProp uses -1 for no prop, which is the same value as cBallNull.
    	if(cCBall[line][i].mProp == cBallNull){
    		mPropCreatRange[line] = i;
    		
    		Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind][(int) cCBall[line][i].mFrame], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, 
    				1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);

    	}else{
    		mPropColorRange[line][cCBall[line][i].mColor] = true;
    		
    		// These props are drawn at a fixed 90 degrees instead of following the path.
    		if(cCBall[line][i].mProp == cPropStop || cCBall[line][i].mProp == cPropFireBall ||
    				cCBall[line][i].mProp == cPropArrow || cCBall[line][i].mProp == cPropBomb){
    			cCBall[line][i].mAngle = 90;
    		}
    		
    		// Stage 0 shrinks the big prop sprite from 1.2 to 0.3 at 1 per second, taking 0.9 s.
    		// Stage 1 plays the reveal frames at 10 per second. Stage 2 loops the small prop
    		// sprite at 20 per second. Stage 3 plays the fade at 9 per second and then clears
    		// mProp.
    		switch(cCBall[line][i].mPropCtrl){
    		case 0:
    			Gbd.canvas.writeSprite(CCBallSprite.cPropBigSprite[cCBall[line][i].mColor][cCBall[line][i].mProp], cCBall[line][i].mX, cCBall[line][i].mY, 8,
    					1, 1, 1, 1, cCBall[line][i].mPropZoom, cCBall[line][i].mPropZoom, cCBall[line][i].mAngle, false, false);
				Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind][(int) cCBall[line][i].mFrame], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, 
						1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);
				
    			cCBall[line][i].mPropZoom -= deltatime;
    			if(cCBall[line][i].mPropZoom <= 0.3f){
    				cCBall[line][i].mPropCtrl = 1;
    			}
    			break;
    			
    		case 1:
    			Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind][(int) cCBall[line][i].mFrame], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, 
						1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);
    			Gbd.canvas.writeSprite(CCBallSprite.cInverseSprite[(int)cCBall[line][i].mPropFrm], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth,
    					1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);
    			cCBall[line][i].mPropFrm += 10*deltatime;
    			if(cCBall[line][i].mPropFrm >= CCBallSprite.cInverseSprite.length){
    				cCBall[line][i].mPropFrm = 0;
    				cCBall[line][i].mPropCtrl = 2;
    			}
    			break;
    			
    		case 2:
    			Gbd.canvas.writeSprite(CCBallSprite.cPropSmallSprite[cCBall[line][i].mColor][cCBall[line][i].mProp][(int)cCBall[line][i].mPropFrm], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, 
    					1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);
    			cCBall[line][i].mPropFrm += 20*deltatime;
    			if(cCBall[line][i].mPropFrm >= CCBallSprite.cPropSmallSprite[cCBall[line][i].mColor][cCBall[line][i].mProp].length){
    				cCBall[line][i].mPropFrm = 0;
    			}
    			break;
    			
    		case 3:
    			Gbd.canvas.writeSprite(CCBallSprite.cPropSmallSprite[cCBall[line][i].mColor][cCBall[line][i].mProp][0], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth,
    					1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);
    			Gbd.canvas.writeSprite(CCBallSprite.cInverseDoubleSprite[(int)cCBall[line][i].mPropFrm], cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth,
    					1, 1, 1, 1, 1, 1, cCBall[line][i].mAngle, false, false);
    			cCBall[line][i].mPropFrm += 9*deltatime;
    			if(cCBall[line][i].mPropFrm >= CCBallSprite.cInverseDoubleSprite.length){
        			cCBall[line][i].mProp = -1;
        		}
    			break;
    			
    		default:
    			break;
    		}
    	}
    }
    
    /**
     * Draws the stage's foreground sprites. 12 is the longest row including its -1 terminator, and
     * the loop stops at the terminator.
     */
    private void drawSectionFront(){
		for(int i = 0; i < 12; i++){
			if(cSectionFront[CCStaticVar.gCurStage][i] != -1){
				Gbd.canvas.writeSprite(cSectionFront[CCStaticVar.gCurStage][i], 0, 800, 7);
			}else{
				break;
			}
		}
	}
    
    private void drawLevel(){
    	Gbd.canvas.writeSprite(1165, 462, 126, 8);
        CCScoreDisplay.drawScoreLeft(mCurLevel+1, 462, 160, 16, cSmallNumSprite, 8);
    }
    
    public void setSwap(){
    	mSwapIsPress = true;
    }
    
    /**
     * Bounces a hint beside the launch point while the player has not swapped yet, shooting is
     * possible and the two waiting colours differ. It waits 0.1 s, slides out at 50 per second to
     * 8 pixels, returns at 20 per second, then repeats.
     */
    private  void drawTapSwapAnimation(float deltatime){
    	if(mSwapIsPress){
			
		}else{
			if(cCLauncher.checkIsShotEnable() && cCWaitingBall.checkIsShotEnable() && checkIsShotEnable()){
				if(cCWaitingBall.getBallColor() != cCWaitingBall.getBallNextColor()){
					switch(mTapSwapCtrl){
					case 0:
						mTapSwapDly += deltatime;
						if(mTapSwapDly > 0.1f){
							mTapSwapDly = 0;
							mTapSwapCtrl = 1;
						}
						break;

					case 1:
						mTapSwapSpeed += 50*deltatime;
						if(mTapSwapSpeed >= 8){
							mTapSwapCtrl = 2;
						}
						break;

					case 2:
						mTapSwapSpeed -= 20*deltatime;
						if(mTapSwapSpeed <= 0){
							mTapSwapSpeed = 0;
							mTapSwapCtrl = 0;
						}
						break;
					}
					Gbd.canvas.writeSprite(1201, CCLevelData.cShotPoint[mCurLevel][0]+28+(int)mTapSwapSpeed, CCLevelData.cShotPoint[mCurLevel][1], 10);

				}
			}
		}		
    }
    
    /**
     * Renders one frame and also updates the per-ball screen data that the hit tests read, so it
     * must run every frame alongside run. The draw order decides what appears over what, ending
     * with the coins and the progress bar.
     */
    public void drawAnimation(float deltatime){
    	
    	Gbd.canvas.writeSprite(cLaunchBase[CCStaticVar.gCurStage], CCLevelData.cShotPoint[mCurLevel][0], CCLevelData.cShotPoint[mCurLevel][1], 6);

    	drawTapSwapAnimation(deltatime);
    	
    	drawLevel();
    	
    	// Play time counts only while the board is drawn.
    	mPlayTime += deltatime;
    	
    	drawWarningAnimation(deltatime);
    	
    	// Colours present on the board, rebuilt from scratch each frame.
    	for(int i = 0; i < 6; i++){
    		CCStaticVar.gBallColorPool[i] = false;
    	}
    	
    	for(int line = 0; line < mLineNum; line++){
    		for(int i = 0; i < cPropMaxNum; i++){
        		mPropColorRange[line][i] = false;
        	}
    	}
    
    	for(int line = 0; line < mLineNum; line++){
    		mLv2BallCount[line] = 0;
            for (int i = 0 ; i < cBallMaxNum ; i++){
                if (cCBall[line][i].mColor != cBallNull) {
                	CCStaticVar.gBallColorPool[cCBall[line][i].mColor] = true;
                	// Balls at or behind the path start keep their old screen data and are not
                	// drawn; new balls start 36 points behind their neighbour.
                	if(cCBall[line][i].mPosition > 0){
                		cCBall[line][i].mX     = CCMapPath.mPathPoint[line][cCBall[line][i].mPosition][0];
	                	cCBall[line][i].mY     = CCMapPath.mPathPoint[line][cCBall[line][i].mPosition][1];
	                	cCBall[line][i].mDepth = CCMapPath.mPathDepth[line][cCBall[line][i].mPosition];
	                	cCBall[line][i].mAngle = CCMapPath.mPathAngle[line][cCBall[line][i].mPosition];
                	
	                	// A ball still gliding in from a shot is drawn at its interpolated copy
	                	// position, using its first frame.
	                	if (!cCBall[line][i].mIsVisible){
	                		Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind][0], cCBall[line][i].mCopyX, cCBall[line][i].mCopyY, cCBall[line][i].mDepth, 
	                				1, 1, 1, 1, 1, 1, cCBall[line][i].mCopyAngle, false, false);      	               	
	                	}else{
	                    	// Frames advance while the ball rolls forward and run backwards while
	                    	// mBallSpeed pushes it back; on underflow the frame wraps by length-1.
	                    	switch (cCBall[line][i].mStatus){
	                    	case cBallStatus_Forward:
	                    		if(cCBall[line][i].mBallSpeed == 0){
	                    			cCBall[line][i].mFrame += cCBall[line][i].mFrameSpeed*deltatime;
	                        		if(cCBall[line][i].mFrame >= CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length){
	                        			cCBall[line][i].mFrame -= CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length;
	                        		}
	                    		}else{
	                    			cCBall[line][i].mFrame -= cCBall[line][i].mFrameSpeed*deltatime;
	                    			if(cCBall[line][i].mFrame < 0){
	                    				cCBall[line][i].mFrame += CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length-1;
	                    			}
	                    		}
	                    		// Slots are walked from rear to front, so this ends holding the
	                    		// frontmost Forward ball.
	                    		mLineTopForwardBallPos[line] = cCBall[line][i].mPosition;
	                    		break;
	
	                    	case cBallStatus_Backward:
	                    		// Backward and Hold balls are counted here for setLastBallSpeed.
	                    		mLv2BallCount[line]++;
	                  
	                    		cCBall[line][i].mFrame -= cCBall[line][i].mFrameSpeed*deltatime;
	                    		if(cCBall[line][i].mFrame < 0){
	                    			cCBall[line][i].mFrame += CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length-1;
	                    		}
	                    		break;
	
	                    	case cBallStatus_Hold:
	                    		mLv2BallCount[line]++;
	                    		
	                    		if(cCBall[line][i].mBallSpeed == 0){
	                    			cCBall[line][i].mFrame += cCBall[line][i].mFrameSpeed*deltatime;
	                        		if(cCBall[line][i].mFrame >= CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length){
	                        			cCBall[line][i].mFrame -= CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length;
	                        		}
	                    		}else{
	                    			cCBall[line][i].mFrame -= cCBall[line][i].mFrameSpeed*deltatime;
	                    			if(cCBall[line][i].mFrame < 0){
	                    				cCBall[line][i].mFrame += CCBallSprite.cBallSprite[cCBall[line][i].mColor][CCStaticVar.gIsColorBlind].length-1;
	                    			}
	                    		}
	                    		break;
	                    	}
	                    	drawBallAndProp(line, i, deltatime);
	                	}
                	}
                }
            }           
    	}
    	
    	for (int i = 0 ; i < cShootBallMaxNum ; i++){
            if (mShootBallColor[i] != cBallNull){
            	switch(mShootBallColor[i]){
            	case 7:
            		Gbd.canvas.writeSprite(CCBallSprite.cArrowFly[(int) mShootBallFrm[i]], mShootBallX[i], mShootBallY[i], 7, 1, 1, 1, 1, 1, 1, mShootBallAngle[i], false, false);
            		mShootBallFrm[i] += 10*deltatime;
            		if(mShootBallFrm[i] >= CCBallSprite.cArrowFly.length){
            			mShootBallFrm[i] -= CCBallSprite.cArrowFly.length;
            		}
            		break;
            		
            	case 8:
            		Gbd.canvas.writeSprite(CCBallSprite.cFireBallFly[(int) mShootBallFrm[i]], mShootBallX[i], mShootBallY[i], 7, 1, 1, 1, 1, 1, 1, mShootBallAngle[i], false, false);
            		mShootBallFrm[i] += 8*deltatime;
            		if(mShootBallFrm[i] >= CCBallSprite.cFireBallFly.length){
            			mShootBallFrm[i] -= CCBallSprite.cFireBallFly.length;
            		}
            		break;
            		
            	default:
            		Gbd.canvas.writeSprite(CCBallSprite.cBallSprite[mShootBallColor[i]][CCStaticVar.gIsColorBlind][0], mShootBallX[i], mShootBallY[i], 7,
                            1, 1, 1, 1, 1, 1, mShootBallAngle[i], false, false);
            		break;
            	}
            }
    	}
    	
    	drawSectionFront();
    	
    	drawFinishAnimation(deltatime);
    	
    	// Each shelter record is five ints: sprite, x, y, depth and angle. The list ends where the
    	// sprite entry is -1.
    	for(int count = 0; CCLevelData.cShelterPosition[mCurLevel][count*5] != -1; count++){
    		Gbd.canvas.writeSprite(CCLevelData.cShelterPosition[mCurLevel][count*5], CCLevelData.cShelterPosition[mCurLevel][count*5+1],
    			    CCLevelData.cShelterPosition[mCurLevel][count*5+2], CCLevelData.cShelterPosition[mCurLevel][count*5+3],
    			    1, 1, 1, 1, 1, 1, CCLevelData.cShelterPosition[mCurLevel][count*5+4], false, false);
    	}
    	
    	drawHomochromyAnimation(deltatime);
    	
    	cCCoin.drawCoinAnimation(deltatime);
    	
    	Gbd.canvas.writeSprite(979, 463, 374, 7);
    	// gProgress from 0 to 100 maps to 0 to 156 pixels, drawn with as few pieces as possible;
    	// for example 50% gives 78 = 4x16 + 1x8 + 6x1.
    	mProgressProint = CCStaticVar.gProgress*156/100;
    	mProgressPos16 = mProgressProint >> 4;
    	mProgressPos8 = (mProgressProint - (mProgressPos16 << 4)) >> 3;
    	mProgressPos1 = mProgressProint - (mProgressPos16 << 4) - (mProgressPos8 << 3);
    	mProgressPos = 0;
    	
    	for(int i = 0; i < mProgressPos16; i++){
    		Gbd.canvas.writeSprite(976, 463, mProgressPos+374, 7);
    		mProgressPos += 16;
    	}
    	for(int i = 0; i < mProgressPos8; i++){
    		Gbd.canvas.writeSprite(975, 463, mProgressPos+374, 7);
    		mProgressPos += 8;
    	}
    	for(int i = 0; i < mProgressPos1; i++){
    		Gbd.canvas.writeSprite(972, 463, mProgressPos+374, 7);
    		mProgressPos += 1;
    	}
    	Gbd.canvas.writeSprite(977, 458, 778, 7);
    	
    }
    
    /**
     * Spins each finish sprite at 90 degrees per second and faster as the front ball nears the
     * end. Inside the last 1000 points it adds 0.15 per point, so 400 points in gives 150 degrees
     * per second.
     */
    private void drawFinishAnimation(float deltatime){
    	for(int line = 0; line < mLineNum; line++){
    		if(mLineTopBallPos[line] >= CCMapPath.mPathLen[line]-1000){
        		mFinishAngle[line] -= (90+(mLineTopBallPos[line]-(CCMapPath.mPathLen[line]-1000))*0.15)*deltatime;
        	}else{
        		mFinishAngle[line] -= 90*deltatime;
        	}
        	Gbd.canvas.writeSprite(437, CCLevelData.cFinishPosition[mCurLevel][line*2], CCLevelData.cFinishPosition[mCurLevel][line*2+1],
        			0, 1, 1, 1, 1, 1, 1, mFinishAngle[line], false, false);
    	}
    	
    }

    /**
     * Moves every ball for one frame according to its status, spawns new rear balls, advances
     * insertion glides, and queues blast checks and knock-backs. The queued work runs at the end
     * so removals never shift slots during the walk.
     */
    private void dealBallStatus(float deltatime){
    	int blastBufferPtr = 0;
        int backBufferPtr = 0;
        int i;
        for(i = 0; i < cBlastBufferSize; i++){
        	mBlastBuffer[i] = -1;
        }
        for(i = 0; i < cBackBufferSize; i++){
        	mBackBuffer[i] = -1;
        }
        
        for(int line = 0; line < mLineNum; line++){
        	// A new ball is added once the rear ball has moved a full ball width, or if the rear
        	// slot is empty.
        	if(cCBall[line][mLastBall[line]].mPosition >= cBallSize || cCBall[line][mLastBall[line]].mColor == cBallNull){
                creatBall(line);
            }
        	
        	for(i = 0; i < cBallMaxNum; i++){
        		if(cCBall[line][i].mColor == cBallNull){
        			continue;
        		}
        		
        		switch(cCBall[line][i].mStatus){
        		case cBallStatus_Forward:
        			// Normal advance: after any pause that follows a knock-back, the ball moves at
        			// the line speed. Every ball above the rear slot is then kept exactly
        			// cBallSize ahead of the one behind it, pushed at cBallForwardPush when closer
        			// and snapped into place when farther, so the rear ball drives the whole run.
        			if(cCBall[line][i].mBallSpeed == 0){
        				if(cCBall[line][i].mBallSpeedDly == 0){
        					cCBall[line][i].mPositionSpeed += mLastBallSpeed[line]*deltatime;
        			        if(i > mLastBall[line]){
        			        	if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed < cBallSize){
        			        		cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
        			        		if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
        			        			cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        			        		}
        			        	}else{
        			        		cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        			        	}
        			        }
        			        cCBall[line][i].mFrameSpeed = mLastBallSpeed[line]*cBallRollRate;
        				}else{
        					cCBall[line][i].mBallSpeedDly -= deltatime;
        					if(cCBall[line][i].mBallSpeedDly <= 0){
        						cCBall[line][i].mBallSpeedDly = 0;
        					}
        					
        					if(i > mLastBall[line]){
        			        	if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed < cBallSize){
        			        		cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
        			        		if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
        			        			cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        			        		}
        			        	}else{
        			        		cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        			        	}
        			        }
        					cCBall[line][i].mFrameSpeed = 0;
        				}	
        				cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        				
        				// A ball that reaches the end is removed and the level fails.
        				finishingPointDeal(line, i);
        			}else{
        				// Knocked back: the reverse speed decays at cBallBackSubSpeed, and when it
        				// reaches zero a 0.3 s pause is armed before forward motion resumes.
        				cCBall[line][i].mBallSpeed -= cBallBackSubSpeed*deltatime;
        				if(cCBall[line][i].mBallSpeed <= 0){
        					cCBall[line][i].mBallSpeed = 0;
        					cCBall[line][i].mBallSpeedDly = 0.3f;
        				}
        				cCBall[line][i].mPositionSpeed -= cCBall[line][i].mBallSpeed*deltatime;
        				
        				if(i > mLastBall[line]){
		        			if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed < cBallSize){
		        				cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
		        				if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
		        					cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
		        				}
		        			}else{
		        				cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
		        			}
		        		}
        				
        				cCBall[line][i].mFrameSpeed = cCBall[line][i].mBallSpeed * cBallRollRate;
        				cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        			}
        			
        			// A stopped Hold ball that this moving ball has reached joins the forward run.
        			if(cCBall[line][i+1].mColor != cBallNull){
        				if(cCBall[line][i+1].mStatus == cBallStatus_Hold){
            				if(cCBall[line][i+1].mPosition - cCBall[line][i].mPosition <= cBallSize && cCBall[line][i+1].mBallSpeed == 0){
                				setBallStatus(cBallStatus_Forward, line, i+1);
                			}
            			}
        			}
        			
        			break;
        			
        		case cBallStatus_Backward:
        			// A retreating run that reaches the rear slot has nothing to move toward, so
        			// it and every touching ball ahead of it turn Forward.
        			if(i == mLastBall[line]){
        				for(int j = i; j < cBallMaxNum; j++){
        					cCBall[line][j].mStatus = cBallStatus_Forward;
        					if(cCBall[line][j].mIsBackFirst){
        						cCBall[line][j].mIsBackFirst = false;
        					}
        					if(cCBall[line][j+1].mColor == cBallNull || cCBall[line][j+1].mPosition - cCBall[line][j].mPosition > cBallSize){
        						break;
        					}
        				}
        				break;
        			}
        			
        			// The run winds up first. mBallAddSpeed grows toward the target held in
        			// mBallSpeed, and nothing moves until it reaches 80% of that target. With no
        			// combo the target is 600 and the acceleration 1000, so the run starts moving
        			// after about 0.48 s.
        			if(cCBall[line][i].mBallAddSpeed < cCBall[line][i].mBallSpeed){
        				cCBall[line][i].mBallAddSpeed += (cBallMoveSpeed + mComboNum[line]*200)*deltatime;
        			}
        			if(cCBall[line][i].mBallAddSpeed < cCBall[line][i].mBallSpeed*cBallRollRate){
        				cCBall[line][i].mFrameSpeed = 0;
        				cCBall[line][i].mPositionSpeed -= 0;
        			}else{
            			cCBall[line][i].mFrameSpeed = cCBall[line][i].mBallAddSpeed * cBallRollRate;
            			cCBall[line][i].mPositionSpeed -= cCBall[line][i].mBallAddSpeed*deltatime;
        			}
        			cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        			
        			// On reaching the ball behind, the run snaps into place. If this ball is the
        			// head (mIsBackFirst), a combo blast check is queued and the combo count
        			// rises. Against a still ball the run stops as Hold; against another
        			// retreating run it keeps its status.
        			if(cCBall[line][i-1].mColor != cBallNull){
        				if(cCBall[line][i].mPosition - cCBall[line][i-1].mPosition <= cBallSize){
        					if(cCBall[line][i-1].mStatus != cBallStatus_Backward){
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
    							cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
    							setBallStatus(cBallStatus_Hold, line, i);
        						
        						if(cCBall[line][i].mIsBackFirst){
            						mBlastBackFlag[blastBufferPtr] = true;
        		        			mBlastBuffer[blastBufferPtr] = line<<16|i;
        		        			blastBufferPtr++;
        		        			
        		        			if(CCStaticVar.gSoundFlag == 1){
        		        				Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
        		        			}
        		        			
        		        			mComboNum[line]++;
        		        		}
        						
        					}else{
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
    							cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
    							
        						if(cCBall[line][i].mIsBackFirst){
            						mBlastBackFlag[blastBufferPtr] = true;
        		        			mBlastBuffer[blastBufferPtr] = line<<16|i;
        		        			blastBufferPtr++;
        		        			
        		        			if(CCStaticVar.gSoundFlag == 1){
        		        				Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
        		        			}
        		        			
        		        			mComboNum[line]++;
        		        		}
        						
        					}
        				}else{
        					// While still apart, followers stay glued cBallSize ahead of the ball
        					// behind them, so only the head moves freely.
        					if(!cCBall[line][i].mIsBackFirst){
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        						cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        					}
        				}
            		}
        			
        			break;
        			
        		case cBallStatus_Hold:
        			// A Hold ball in the rear slot has nothing behind it to wait for, so it moves
        			// on.
        			if(i == mLastBall[line]){
        				cCBall[line][i].mStatus = cBallStatus_Forward;
        				break;
        			}
        			
        			// The ball stands still unless the ball behind gets closer than cBallSize;
        			// then it is pushed forward and shows the push roll.
        			if(cCBall[line][i].mBallSpeed == 0){
        				cCBall[line][i].mFrameSpeed = 0;
        				if(cCBall[line][i-1].mColor != cBallNull){
        					if(cCBall[line][i].mPosition - cCBall[line][i-1].mPosition < cBallSize){		
        						cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
        						if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
        							cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        						}
        						
        						cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        						
        						cCBall[line][i].mFrameSpeed = cBallForwardPush * cBallRollRate;
        					}
        				}
        				
        				finishingPointDeal(line, i);
        			}else{
        				// Knocked back while holding: the speed decays and the ball retreats. If
        				// it runs into the ball behind and their speeds differ, the impact is
        				// queued so the speed spreads to the whole touching segment.
        				cCBall[line][i].mBallSpeed -= cBallBackSubSpeed*deltatime;
        				if(cCBall[line][i].mBallSpeed <= 0){
        					cCBall[line][i].mBallSpeed = 0;
        				}
        				cCBall[line][i].mPositionSpeed -= cCBall[line][i].mBallSpeed*deltatime;
        				
        				if(i > mLastBall[line]){
        					if(cCBall[line][i-1].mColor != cBallNull){
        						if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed < cBallSize){
        							cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
        							if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
        								cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        							}
        							
        							if(cCBall[line][i-1].mBallSpeed != cCBall[line][i].mBallSpeed){
        		        				mBackBuffer[backBufferPtr] = line<<16|i;
        		        				mBackSpeedBuffer[backBufferPtr] = cCBall[line][i].mBallSpeed;
        		        				backBufferPtr++;
        		        				if(CCStaticVar.gSoundFlag == 1){
            		        				Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
            		        			}
        		        			}
        		        			
            					}
        					}
        				}
        				
        				cCBall[line][i].mFrameSpeed = cCBall[line][i].mBallSpeed * cBallRollRate;
        				cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        			}

        			break;
        		}
        		
        		// Insertion glide: mInsertTime rises to 1 in 0.25 s, then mInsertTimeDly counts
        		// from 1 to 1.06, a further 0.06 s. After that the ball becomes visible and a
        		// chain blast check is queued.
        		if(!cCBall[line][i].mIsVisible){
        			if(cCBall[line][i].mInsertTimeDly == 0){
        				if(cCBall[line][i].mInsertTime < 1){
        					cCBall[line][i].mInsertTime += cBallInsertSpeed*deltatime;
        				}
        				if(cCBall[line][i].mInsertTime >= 1){
        					cCBall[line][i].mInsertTimeDly = 1;
        					cCBall[line][i].mInsertTime = 1;
        				}
        			}else{
        				cCBall[line][i].mInsertTimeDly += deltatime;
        				if(cCBall[line][i].mInsertTimeDly >= 1.06f){
        					cCBall[line][i].mIsVisible = true;
        					
        					mBlastBackFlag[blastBufferPtr] = false;
        		        	mBlastBuffer[blastBufferPtr] = line<<16|i;
        		        	blastBufferPtr++;
        		        	
        		        	mChainNum++;

        				}
        			}
        			
        			if(cCBall[line][i].mPosition >= 0){
	        			// The glide targets the ball's current path point, so the copy follows a
	        			// moving chain; a negative position uses the first path point instead.
	        			cCBall[line][i].mCopyX = cCBall[line][i].mCopySX + (CCMapPath.mPathPoint[line][cCBall[line][i].mPosition][0] - cCBall[line][i].mCopySX) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyY = cCBall[line][i].mCopySY + (CCMapPath.mPathPoint[line][cCBall[line][i].mPosition][1] - cCBall[line][i].mCopySY) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyAngle = cCBall[line][i].mCopySAngle + (CCMapPath.mPathAngle[line][cCBall[line][i].mPosition] - cCBall[line][i].mCopySAngle) * cCBall[line][i].mInsertTime; 
        			}else{
        				cCBall[line][i].mCopyX = cCBall[line][i].mCopySX + (CCMapPath.mPathPoint[line][0][0] - cCBall[line][i].mCopySX) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyY = cCBall[line][i].mCopySY + (CCMapPath.mPathPoint[line][0][1] - cCBall[line][i].mCopySY) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyAngle = cCBall[line][i].mCopySAngle + (CCMapPath.mPathAngle[line][0] - cCBall[line][i].mCopySAngle) * cCBall[line][i].mInsertTime;
        			}
    				
        		}
        	}	
        }
        
        // Slots are unpacked from line<<16|slot. passBallVal rewrites queued entries when balls
        // move, so the entries stay correct as earlier checks remove balls.
        for(i = 0; i < cBlastBufferSize; i++ ){
        	if(mBlastBuffer[i] != -1){
        		checkBlast(mBlastBuffer[i]>>16&0xffff, mBlastBuffer[i]&0x0000ffff, mBlastBackFlag[i]);
        	}
        }
        
        for(i = 0; i < cBackBufferSize; i++ ){
        	if(mBackBuffer[i] != -1){
        		// The carried speed is scaled by 0.7 here and by 0.75 in hitBallBackSpeed, so 400
        		// becomes 210.
        		hitBallBackSpeed(mBackBuffer[i]>>16, mBackBuffer[i]&0x0000ffff, mBackSpeedBuffer[i] * 0.7f);
        	}
        }
        
    }
    
    /**
     * Movement while the Back prop runs. The structure matches dealBallStatus, but Forward and
     * Hold balls are steered to a reverse speed of 50 points per second instead of advancing, and
     * nothing checks the path end. Retreating runs and insertion glides behave as usual.
     */
    private void dealPropEffect_Back(float deltatime){
    	final int cBackSpeed = 50;
    	int blastBufferPtr = 0;
        int backBufferPtr = 0;
        int i;
        for(i = 0; i < cBlastBufferSize; i++){
        	mBlastBuffer[i] = -1;
        }
        for(i = 0; i < cBackBufferSize; i++){
        	mBackBuffer[i] = -1;
        }
        
        for(int line = 0; line < mLineNum; line++){
        	if(cCBall[line][mLastBall[line]].mPosition >= cBallSize || cCBall[line][mLastBall[line]].mColor == cBallNull){
                creatBall(line);
            }
        	
        	for(i = 0; i < cBallMaxNum; i++){
        		if(cCBall[line][i].mColor == cBallNull){
        			continue;
        		}
        		
        		switch(cCBall[line][i].mStatus){
        		case cBallStatus_Forward:
        			// Speeds above 50 drop at 500 per second and speeds below rise at 50 per
        			// second, so a chain starting from 0 reaches full reverse in 1 s. When the
        			// prop ends, dealBallStatus decays the leftover speed and then pauses for 0.3
        			// s.
        			if(cCBall[line][i].mBallSpeed > cBackSpeed){
		        		cCBall[line][i].mBallSpeed -= cBackSpeed * deltatime * 10;
		        		if(cCBall[line][i].mBallSpeed <= cBackSpeed){
		        			cCBall[line][i].mBallSpeed = cBackSpeed;
		        		}
		        	}
		        	if(cCBall[line][i].mBallSpeed < cBackSpeed){
		        		cCBall[line][i].mBallSpeed += cBackSpeed * deltatime;
		        		if(cCBall[line][i].mBallSpeed >= cBackSpeed){
		        			cCBall[line][i].mBallSpeed = cBackSpeed;
		        		}
		        	}
		        	 			
					cCBall[line][i].mPositionSpeed -= cCBall[line][i].mBallSpeed*deltatime;
					
					if(i > mLastBall[line]){
						if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed < cBallSize){
							cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
							if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        					}
						}else{
							cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
						}
					}
				
					cCBall[line][i].mFrameSpeed = cCBall[line][i].mBallSpeed * cBallRollRate;
					cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;

        			break;
        			
        		// Retreating runs are handled the same way as in dealBallStatus, including combo
        		// queuing on landing.
        		case cBallStatus_Backward:
        			if(i == mLastBall[line]){
        				for(int j = i; j < cBallMaxNum; j++){
        					cCBall[line][j].mStatus = cBallStatus_Forward;
        					if(cCBall[line][j].mIsBackFirst){
        						cCBall[line][j].mIsBackFirst = false;
        					}
        					if(cCBall[line][j+1].mColor == cBallNull || cCBall[line][j+1].mPosition - cCBall[line][j].mPosition > cBallSize){
        						break;
        					}
        				}
        				break;
        			}
        			
        			if(cCBall[line][i].mBallAddSpeed < cCBall[line][i].mBallSpeed){
        				cCBall[line][i].mBallAddSpeed += (cBallMoveSpeed + mComboNum[line]*200)*deltatime;
        			}
        			if(cCBall[line][i].mBallAddSpeed < cCBall[line][i].mBallSpeed*cBallRollRate){
        				cCBall[line][i].mFrameSpeed = 0;
        				cCBall[line][i].mPositionSpeed -= 0;
        			}else{
            			cCBall[line][i].mFrameSpeed = cCBall[line][i].mBallAddSpeed * cBallRollRate;
            			cCBall[line][i].mPositionSpeed -= cCBall[line][i].mBallAddSpeed*deltatime;
        			}
        			cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        			
        			if(cCBall[line][i-1].mColor != cBallNull){
        				if(cCBall[line][i].mPosition - cCBall[line][i-1].mPosition <= cBallSize){
        					if(cCBall[line][i-1].mStatus != cBallStatus_Backward){
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
    							cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
    							setBallStatus(cBallStatus_Hold, line, i);
        						
        						if(cCBall[line][i].mIsBackFirst){
            						mBlastBackFlag[blastBufferPtr] = true;
        		        			mBlastBuffer[blastBufferPtr] = line<<16|i;
        		        			blastBufferPtr++;
        		        			
        		        			if(CCStaticVar.gSoundFlag == 1){
        		        				Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
        		        			}
        		        			
        		        			mComboNum[line]++;
        		        		}
        						
        					}else{
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
    							cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
    							
        						if(cCBall[line][i].mIsBackFirst){
            						mBlastBackFlag[blastBufferPtr] = true;
        		        			mBlastBuffer[blastBufferPtr] = line<<16|i;
        		        			blastBufferPtr++;
        		        			
        		        			if(CCStaticVar.gSoundFlag == 1){
        		        				Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
        		        			}
        		        			
        		        			mComboNum[line]++;
        		        		}
        						
        					}
        				}else{
        					if(!cCBall[line][i].mIsBackFirst){
        						cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
        						cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
        					}
        				}
            		}
                	
        			break;
        			
        		// Hold balls are steered to the same reverse speed, and impacts against the ball
        		// behind are queued as in dealBallStatus.
        		case cBallStatus_Hold:
        			if(cCBall[line][i].mBallSpeed > cBackSpeed){
		        		cCBall[line][i].mBallSpeed -= cBackSpeed * deltatime * 10;
		        		if(cCBall[line][i].mBallSpeed <= cBackSpeed){
		        			cCBall[line][i].mBallSpeed = cBackSpeed;
		        		}
		        	}
		        	if(cCBall[line][i].mBallSpeed < cBackSpeed){
		        		cCBall[line][i].mBallSpeed += cBackSpeed * deltatime;
		        		if(cCBall[line][i].mBallSpeed >= cBackSpeed){
		        			cCBall[line][i].mBallSpeed = cBackSpeed;
		        		}
		        	}
					cCBall[line][i].mPositionSpeed -= cCBall[line][i].mBallSpeed*deltatime;
					
					if(i > mLastBall[line]){
						if(cCBall[line][i-1].mColor != cBallNull){
							if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed < cBallSize){
								cCBall[line][i].mPositionSpeed += cBallForwardPush*deltatime;
								if(cCBall[line][i].mPositionSpeed - cCBall[line][i-1].mPositionSpeed >= cBallSize){
		        					cCBall[line][i].mPositionSpeed = cCBall[line][i-1].mPositionSpeed+cBallSize;
		        				}
								
								if(cCBall[line][i-1].mBallSpeed != cCBall[line][i].mBallSpeed){
			        				mBackBuffer[backBufferPtr] = line<<16|i;
			        				mBackSpeedBuffer[backBufferPtr] = cCBall[line][i].mBallSpeed;
			        				backBufferPtr++;
			        				if(CCStaticVar.gSoundFlag == 1){
		        		        		Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
		        		        	}
			        			}
		        			
							}
						}
					}
				
					cCBall[line][i].mFrameSpeed = cCBall[line][i].mBallSpeed * cBallRollRate;
					cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;

				break;
        		}  		

        		// The insertion glide works as in dealBallStatus.
        		if(!cCBall[line][i].mIsVisible){
        			if(cCBall[line][i].mInsertTimeDly == 0){
        				if(cCBall[line][i].mInsertTime < 1){
        					cCBall[line][i].mInsertTime += cBallInsertSpeed*deltatime;
        				}
        				if(cCBall[line][i].mInsertTime >= 1){
        					cCBall[line][i].mInsertTimeDly = 1;
        					cCBall[line][i].mInsertTime = 1;
        				}
        			}else{
        				cCBall[line][i].mInsertTimeDly += deltatime;
        				if(cCBall[line][i].mInsertTimeDly >= 1.06f){
        					mBlastBackFlag[blastBufferPtr] = false;
        					cCBall[line][i].mIsVisible = true;
        					
        					mBlastBuffer[blastBufferPtr] = line<<16|i;
        		        	blastBufferPtr++;
        		        	
        		        	mChainNum++;

        				}
        			}
        			
        			if(cCBall[line][i].mPosition >= 0){
	        			cCBall[line][i].mCopyX = cCBall[line][i].mCopySX + (CCMapPath.mPathPoint[line][cCBall[line][i].mPosition][0] - cCBall[line][i].mCopySX) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyY = cCBall[line][i].mCopySY + (CCMapPath.mPathPoint[line][cCBall[line][i].mPosition][1] - cCBall[line][i].mCopySY) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyAngle = cCBall[line][i].mCopySAngle + (CCMapPath.mPathAngle[line][cCBall[line][i].mPosition] - cCBall[line][i].mCopySAngle) * cCBall[line][i].mInsertTime; 
        			}else{
        				cCBall[line][i].mCopyX = cCBall[line][i].mCopySX + (CCMapPath.mPathPoint[line][0][0] - cCBall[line][i].mCopySX) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyY = cCBall[line][i].mCopySY + (CCMapPath.mPathPoint[line][0][1] - cCBall[line][i].mCopySY) * cCBall[line][i].mInsertTime;
	    				cCBall[line][i].mCopyAngle = cCBall[line][i].mCopySAngle + (CCMapPath.mPathAngle[line][0] - cCBall[line][i].mCopySAngle) * cCBall[line][i].mInsertTime;
        			}
    				
        		}
        	}	
        }
        
        for(i = 0; i < cBlastBufferSize; i++ ){
        	if(mBlastBuffer[i] != -1){
        		checkBlast(mBlastBuffer[i]>>16&0xffff, mBlastBuffer[i]&0x0000ffff, mBlastBackFlag[i]);
        	}
        }
        
        for(i = 0; i < cBackBufferSize; i++ ){
        	if(mBackBuffer[i] != -1){
        		hitBallBackSpeed(mBackBuffer[i]>>16, mBackBuffer[i]&0x00000fff, mBackSpeedBuffer[i] * 0.7f);
        	}
        }
    }
    
    /**
     * Same-colour shot: removes every ball of the hit colour on all lines, then restarts the rear
     * ball and re-evaluates every gap that opened.
     */
    private void clearSameColorBall(int color){
    	if(CCStaticVar.gSoundFlag == 1){
    		Gbd.audio.playSound(11, Media.sfx_clearsame_sfx);
    	}
    	
    	for(int line = 0; line < mLineNum; line++){
    		for(int i = mLastBall[line]; i < cBallMaxNum; i++){
    			// Each removal shifts the next ball into slot i, so the same slot is tested again
    			// until it holds another colour.
    			while(cCBall[line][i].mColor == color){
    				cCBallBlast.addBlastToList(cCBall[line][i].mColor, cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, cCBall[line][i].mAngle);
				    cCBall[line][i].mColor = cBallNull;
				    for(int j = i; j < cBallMaxNum-1; j++){
			    		passBallVal(line, j+1, j);
			    	}
    			}
    		}
    	}
    	for(int line = 0; line < mLineNum; line++){
    		// The rear ball of each line resumes moving forward.
    		cCBall[line][mLastBall[line]].mStatus = cBallStatus_Forward;
    	}
    	
    	// Every gap now wider than cBallSize is resolved: equal colours on both sides pull the
    	// front part back, while differing colours make it hold. The same rescan follows the bomb,
    	// arrow and fireball removals.
    	for(int line = 0; line < mLineNum; line++){
	    	for(int i = mLastBall[line]; i < cBallMaxNum-1; i++){
				
	            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i+1].mColor != cBallNull){
	            	if(cCBall[line][i+1].mPosition - cCBall[line][i].mPosition > cBallSize){
	            		if(cCBall[line][i].mColor == cCBall[line][i+1].mColor){
	            			setBallBackStatus(line, i+1);
	            		}else{
	            			setBallHoldStatus(line, i+1);
	            		}
	            	}
	            }
	        }
    	}
    }
    
    /**
     * Removes every ball on any line whose screen position passes the canvas rectangle test around
     * (x, y), then resolves the gaps as clearSameColorBall does.
     */
    private void propBombBlast(int x, int y){
    	cCBallBlast.setBombBlast(x, y);
    	
    	for(int line = 0; line < mLineNum; line++){
    		for(int i = mLastBall[line]; i < cBallMaxNum; i++){
    			// Only balls already on the path have valid screen positions.
    			if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition > 0){
    				while(Gbd.canvas.collideRectonSprite(x, y, 108, 108, 108, 108, 0, (int)cCBall[line][i].mX, (int)cCBall[line][i].mY)){
					    cCBallBlast.addBlastToList(cCBall[line][i].mColor, cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, cCBall[line][i].mAngle);				      
					    cCBall[line][i].mColor = cBallNull;
					    for(int j = i; j < cBallMaxNum-1; j++){
				    		passBallVal(line, j+1, j);
				    	}
					    
					    // After the shift the slot holds the next ball. The loop stops when the
					    // slot is empty; otherwise that ball is tested too.
					    if(cCBall[line][i].mColor == cBallNull){
					    	break;
					    }
				    }
    			}   		
    		}
    	} 
    	
    	for(int line = 0; line < mLineNum; line++){
	    	for(int i = mLastBall[line]; i < cBallMaxNum-1; i++){
				
	            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i+1].mColor != cBallNull){
	            	if(cCBall[line][i+1].mPosition - cCBall[line][i].mPosition > cBallSize){
	            		if(cCBall[line][i].mColor == cCBall[line][i+1].mColor){
	            			setBallBackStatus(line, i+1);
	            		}else{
	            			setBallHoldStatus(line, i+1);
	            		}
	            	}
	            }
	        }
    	}
    }
    
    /**
     * Removes the single ball in slot i on one line and resolves the gaps on that line.
     */
    private void propArrow(int line, int i){
    	cCBallBlast.addBlastToList(cCBall[line][i].mColor, cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, cCBall[line][i].mAngle);
		cCBall[line][i].mColor = cBallNull;
		for(int j = i; j < cBallMaxNum-1; j++){
    		passBallVal(line, j+1, j);
    	}
		
		for(int k = mLastBall[line]; k < cBallMaxNum-1; k++){
        	
            if(cCBall[line][k].mColor != cBallNull && cCBall[line][k+1].mColor != cBallNull){
            	if(cCBall[line][k+1].mPosition - cCBall[line][k].mPosition > cBallSize){
            		if(cCBall[line][k].mColor == cCBall[line][k+1].mColor){
            			setBallBackStatus(line, k+1);
            		}else{
            			setBallHoldStatus(line, k+1);
            		}
            	}
            }
        }
    }
    
    /**
     * Removes one ball without gap handling; checkMoveBallTouchOnce resolves the gaps after the
     * fireball pass.
     */
    private void propFireball(int line, int i){
    	cCBallBlast.addBlastToList(cCBall[line][i].mColor, cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, cCBall[line][i].mAngle);
    	cCBall[line][i].mColor = cBallNull;
    	for(int j = i; j < cBallMaxNum-1; j++){
    		passBallVal(line, j+1, j);
    	}
    }
    
    /**
     * Fires the prop carried by the ball in slot idx, with index the slot whose position places
     * the caption. Back and Stop run for 6 s and cancel each other. Same-colour starts its
     * animation, which arms the same-colour shot. Arrow and fireball load shot colours 7 and 8. A
     * bomb is not handled here: callers record it and call propBombBlast.
     */
    private void setPropEffect(int line, int idx, int index){
    	
    	switch(cCBall[line][idx].mProp){
    	case cPropBack:
    		cCBallBlast.setPropChar(1, cCBall[line][index].mX, cCBall[line][index].mY);
    		cCBallBlast.setPropPop(cCBall[line][idx].mColor, cPropBack, cCBall[line][idx].mX, cCBall[line][idx].mY, cCBall[line][idx].mAngle);
    		if(CCStaticVar.gSoundFlag == 1){
    			Gbd.audio.playSound(4, Media.sfx_propback_sfx);					
    		}
    		mPropAging[cPropBack] = 6;
    		mPropType[cPropBack] = true;
    		if(mPropType[cPropStop]){
    			mPropType[cPropStop] = false;
    		}
    		break;
    		
    	case cPropStop:
    		cCBallBlast.setPropChar(0, cCBall[line][index].mX, cCBall[line][index].mY);
    		cCBallBlast.setPropPop(cCBall[line][idx].mColor, cPropStop, cCBall[line][idx].mX, cCBall[line][idx].mY, cCBall[line][idx].mAngle);
    		if(CCStaticVar.gSoundFlag == 1){
    			Gbd.audio.playSound(9, Media.sfx_slow_sfx, false, 1.0f, 1.5f);					
    		}
    		mPropAging[cPropStop] = 6;
    		mPropType[cPropStop] = true;
    		if(mPropType[cPropBack]){
    			mPropType[cPropBack] = false;
    		}
    		break;
    		
    	case cPropSameColor:
    		mIsHomochromy = true;
        	mHomochromyFrm = 0;
    		cCBallBlast.setPropPop(cCBall[line][idx].mColor, cPropSameColor, cCBall[line][idx].mX, cCBall[line][idx].mY, cCBall[line][idx].mAngle);
    		break;
    		
    	case cPropArrow:
    		cCBallBlast.setPropPop(cCBall[line][idx].mColor, cPropArrow, cCBall[line][idx].mX, cCBall[line][idx].mY, cCBall[line][idx].mAngle);
    		cCWaitingBall.setBallColor(cPropArrow+3);
    		break;
    		
    	case cPropFireBall:
    		cCBallBlast.setPropPop(cCBall[line][idx].mColor, cPropFireBall, cCBall[line][idx].mX, cCBall[line][idx].mY, cCBall[line][idx].mAngle);
    		cCWaitingBall.setBallColor(cPropFireBall+3);
    		break;
    	}
    }
    
    /**
     * Counts down the timed props; only Back and Stop expire here.
     */
    public void propEffectOver(float deltatime){
    	for(int i = 0; i < cPropMaxNum; i++){
    		if(mPropType[i]){
    			switch(i){
    			case cPropBack:
    			case cPropStop:
    				mPropAging[i] -= deltatime;
    				if(mPropAging[i] <= 0){
    					mPropType[i] = false;
    				}
    				break;
    			}
    		}
    	}
    }
    
    /**
     * Evaluates the ball in slot index after it lands or is inserted. It counts the touching run
     * of its colour in both directions, allowing a gap of cBallSize+2 for rounding. Three or more
     * are removed and scored; otherwise the neighbours decide whether parts pull back. isBackFlag
     * selects combo scoring for a landed retreat or chain scoring for an inserted shot.
     */
    private void checkBlast(int line, int index, boolean isBackFlag){
    	// A queued entry can point at a ball that was removed earlier in the same pass.
    	if(cCBall[line][index].mColor == cBallNull){
			return;
		}
    	
    	cCBall[line][index].mIsBackFirst = false;
    	
        int frontIndex = 0;
        int rearIndex = 0;
        int frontTouchIndex = 0;
        int rearTouchIndex = 0;
        int count = 1;
        
        int bombx = 0;
        int bomby = 0;
        boolean isBomb = false;

        // After this loop, frontIndex is the first slot past the run. frontTouchIndex is that slot if
        // its ball touches the run, otherwise the run's last slot.
        for (int i = index+1 ; i < cBallMaxNum ; i++){

            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition - cCBall[line][i - 1].mPosition <= cBallSize){
                frontTouchIndex = i;

            }else{
                frontTouchIndex = i-1;
            }
            frontIndex = i;
            if(cCBall[line][i].mColor == cCBall[line][i - 1].mColor && cCBall[line][i].mPosition - cCBall[line][i - 1].mPosition<=cBallSize+2){
                count++;

            }else{

                break;
            }
        }

        // Mirrored: rearIndex is the first slot before the run, and rearTouchIndex is that slot if it
        // touches, otherwise the run's first slot. Slot 0 never joins the run.
        for (int i = index-1 ; i >= 0 ; i--){

            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i + 1].mPosition - cCBall[line][i].mPosition <= cBallSize){
                rearTouchIndex = i;

            }else{
                rearTouchIndex = i+1;
            }
            rearIndex=i;
            if(i > 0 && cCBall[line][i].mColor == cCBall[line][i + 1].mColor && cCBall[line][i + 1].mPosition - cCBall[line][i].mPosition <= cBallSize+2){
                count++;

            }else{

                break;
            }
        }

        if (count >= 3){
        	if(CCStaticVar.gSoundFlag == 1){
        		Gbd.audio.playSound(1, Media.sfx_blast_sfx);					
        	}
        	
        	// Combo score is (combo*60+50)*count; for example combo 1 with 3 balls gives 330.
        	if(isBackFlag){
        		cCBallBlast.setComboEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, line, mComboNum[line]);
        		cCBallBlast.setScoreEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, (mComboNum[line]*60+50)*count, 1);
        	}else{
        		// Chain score is ((chain-1)*5+50)*count below 8 chains, so chain 1 with 4 balls
        		// gives 200. From 8 chains the step is 8, so chain 8 with 3 balls gives 318. A
        		// shot that passed through a gap adds 300.
        		cCBallBlast.setChainEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, mChainNum);
            	if(mChainNum < 8){
            		if(cCBall[line][index].mIsGap){
                    	cCBall[line][index].mIsGap = false;
                    	cCBallBlast.setGapEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY);
                    	cCBallBlast.setScoreEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, ((mChainNum-1)*5+50)*count+300, 1);
            		}else{
            			cCBallBlast.setScoreEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, ((mChainNum-1)*5+50)*count, 5);
            		}	
            	}else{
            		if(cCBall[line][index].mIsGap){
                    	cCBallBlast.setScoreEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, ((mChainNum-1)*8+50)*count+300, 1);
                    	cCBall[line][index].mIsGap = false;
                    	cCBallBlast.setGapEnable(cCBall[line][index].mColor, cCBall[line][index].mX -20, cCBall[line][index].mY);
            		}else{
                    	cCBallBlast.setScoreEnable(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, ((mChainNum-1)*8+50)*count, 1);
                    }
            	}
        	}
        	
        	// Removes the run: the hit ball, then the balls ahead, then the balls behind, firing
        	// each one's prop and keeping a bomb's position for later. mClearIndex ends at the
        	// frontmost removed ball for the clear sweep.
        	cCBallBlast.addBlastToList(cCBall[line][index].mColor, cCBall[line][index].mX, cCBall[line][index].mY, cCBall[line][index].mDepth, cCBall[line][index].mAngle);	
			setPropEffect(line, index, index);
			cCBall[line][index].mColor = cBallNull;
			if(cCBall[line][index].mProp == cPropBomb){
				isBomb = true;
				bombx = (int)cCBall[line][index].mX;
				bomby = (int)cCBall[line][index].mY;
			}
			
			mClearIndex[line] = cCBall[line][index].mPosition;
			
            for (int i = index+1 ; i < frontIndex ; i++){
                cCBallBlast.addBlastToList(cCBall[line][i].mColor, cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, cCBall[line][i].mAngle);
                setPropEffect(line, i, index);
            	cCBall[line][i].mColor = cBallNull;
            	if(cCBall[line][i].mProp == cPropBomb){
    				isBomb = true;
    				bombx = (int)cCBall[line][i].mX;
    				bomby = (int)cCBall[line][i].mY;
    			}
            	mClearIndex[line] = cCBall[line][i].mPosition;
            }

            for (int i = index-1 ; i > rearIndex ; i--){
                cCBallBlast.addBlastToList(cCBall[line][i].mColor, cCBall[line][i].mX, cCBall[line][i].mY, cCBall[line][i].mDepth, cCBall[line][i].mAngle);
                setPropEffect(line, i, index);
            	cCBall[line][i].mColor = cBallNull;
            	if(cCBall[line][i].mProp == cPropBomb){
    				isBomb = true;
    				bombx = (int)cCBall[line][i].mX;
    				bomby = (int)cCBall[line][i].mY;
    			}
            }

            // If the balls on the two sides of the hole differ, or nothing is behind, the front
            // part holds. After a retreat, a touching front segment is also knocked back at 0.4 of
            // the run's speed. Equal colours on both sides make the front part retreat toward the
            // rear.
            if(cCBall[line][frontIndex].mColor != cCBall[line][rearIndex].mColor || cCBall[line][rearIndex].mColor == cBallNull){
            	if(isBackFlag){
                	mComboNum[line] = 0;	
                }
                if(cCBall[line][frontIndex].mColor != cBallNull){
                	setBallHoldStatus(line, frontIndex);
                }
                // frontTouchIndex still holds a ball only if the front neighbour touched the run.
                if(cCBall[line][frontTouchIndex].mColor != cBallNull && cCBall[line][index].mBallAddSpeed != 0 && isBackFlag){
                	hitBallBackSpeed(line, frontTouchIndex, cCBall[line][index].mBallAddSpeed * 0.4f);
                }
            }else{
            	setBallBackStatus(line, frontIndex);
            }
            // In either case, after a retreat, a rear segment that touched the removed run is
            // knocked back at 0.7 of the run's speed.
            if(cCBall[line][rearTouchIndex].mColor != cBallNull && isBackFlag && cCBall[line][index].mBallAddSpeed != 0){
        		hitBallBackSpeed(line, rearTouchIndex, cCBall[line][index].mBallAddSpeed * 0.7f);
        	}
             
            // Closes the hole by moving every higher slot down by count; with rearIndex = 4 and
            // count 3, slot 8 moves to 5 and slot 9 to 6.
            for (int i = rearIndex+1 ; i < cBallMaxNum - count ; i++){
                passBallVal(line, i+count, i);
            }
            
            // The bomb fires after compaction, so it scans consistent slots.
            if(isBomb){
				propBombBlast(bombx, bomby);
			}
            
        }else{
        	if(cCBall[line][index].mIsGap){
        		cCBall[line][index].mIsGap = false;
            }
        	
        	// An insertion that blasts nothing: a same-coloured ball behind across an open gap
        	// pulls the new ball's run back, or marks it as head if it is already retreating. A
        	// same-coloured ball ahead across a gap retreats toward it.
        	if(!isBackFlag){
        		if(cCBall[line][index].mColor == cCBall[line][index-1].mColor && cCBall[line][index].mPosition - cCBall[line][index-1].mPosition > cBallSize){
        			if(cCBall[line][index].mStatus != cBallStatus_Backward){
        				setBallBackStatus(line, index);
        			}else{
        				cCBall[line][index].mIsBackFirst = true;
        			}	
                }
                if(cCBall[line][index].mColor == cCBall[line][index+1].mColor && cCBall[line][index+1].mPosition - cCBall[line][index].mPosition > cBallSize && cCBall[line][index+1].mStatus != cBallStatus_Backward){
                	setBallBackStatus(line, index+1);
                }
        	}
        	
        	// A retreat that blasts nothing ends the combo and bounces back; an insertion that
        	// blasts nothing ends the chain.
        	if(isBackFlag){
            	mComboNum[line] = 0;
            	if(cCBall[line][index].mBallAddSpeed != 0){
            		hitBallBackSpeed(line, index, cCBall[line][index].mBallAddSpeed * 0.7f);
            	}
            	
            }else{
            	mChainNum = 0;
            }
            
        }
    }

    /**
     * Starts a retreat at slot index, with that ball as head. Every touching ball ahead joins and
     * loses any head flag, so a run has only one head. The rear slot never retreats.
     */
    private void setBallBackStatus(int line, int index){
    	if(mLastBall[line] == index){
    		return;
    	}
    	
        setBallStatus(cBallStatus_Backward, line, index);
        cCBall[line][index].mIsBackFirst = true;
        for (int i = index+1 ; i < cBallMaxNum-1 ; i++){
            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition - cCBall[line][i - 1].mPosition <= cBallSize){
            	if(cCBall[line][i].mIsBackFirst){
            		cCBall[line][i].mIsBackFirst = false;
            	}
                setBallStatus(cBallStatus_Backward, line, i);
            }else{
                break;
            }
        }
    }

    /**
     * Stops the ball at index and every touching ball ahead of it.
     */
    private void setBallHoldStatus(int line, int index){
    	setBallStatus(cBallStatus_Hold, line, index);
        for (int i = index+1 ; i < cBallMaxNum-1 ; i++){
            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition - cCBall[line][i - 1].mPosition <= cBallSize){
                setBallStatus(cBallStatus_Hold, line, i);
            }else{
                break;
            }
        }
    }

    /**
     * Backward sets the target retreat speed 600+150*combo (900 at combo 2) and restarts the
     * wind-up. Hold zeroes the speed unless the Back prop is running, in which case the reverse
     * motion continues.
     */
    private void setBallStatus(int status, int line, int i){
        cCBall[line][i].mStatus = status;
        switch(cCBall[line][i].mStatus){
        case cBallStatus_Backward:

            cCBall[line][i].mBallSpeed = 600.0f+mComboNum[line]*150;
            cCBall[line][i].mBallAddSpeed = 0;

            break;

        case cBallStatus_Hold:
        	if(!mPropType[cPropBack]){
        		cCBall[line][i].mBallSpeed = 0;
        	}
            break;
        }
    }

    /**
     * Sets each line's forward speed from its zone, the level and play history. rate scales the
     * mid-path and final targets: Stop forces 0.3; otherwise level 5 gives 1.05, level 50 with
     * tier 6 gives 1+0.06+0.03 = 1.09, and level 120 gives 1.6. Two-line levels are slowed
     * further.
     */
    private void setLastBallSpeed(float deltatime){
    	float rate;
    	float rate3;
    	if(mPropType[cPropStop]){
    		rate = 0.3f;
    		rate3 = 0.3f;
    	}else{
    		if(mCurLevel < 10){
        		rate = 1+mCurLevel*0.01f;
        		rate3 = 1;
        	}else{
        		if(mCurLevel > 100){
        			rate = 1+mCurLevel*0.005f;
        			rate3 = 1;
        		}else{
        			rate = 1+mCurLevel*0.0012f+mDifficultLv*0.005f;
        			rate3 = 1;
        		}
        	}
        	
    		if(mLineNum == 2){
        		rate *= 0.65f;
        		rate3 *= 0.9f;
        	}
            
           // Once gPlayTimes for the level reaches 12, every 4 more lower the factors, up to 10
           // steps. At 20 times is 2, giving rate x0.92 and rate3 x0.94; at 52 or more the factors
           // bottom out at x0.6 and x0.7.
           if(CCStaticVar.gPlayTimes[mCurLevel] >= 12){
        	   int times = (CCStaticVar.gPlayTimes[mCurLevel]-12) >> 2;
               if(times >= 10){
               	times = 10;
               }
               
               rate *= 0.6f+0.04f*(10-times);
               rate3 *= 0.7f+0.03f*(10-times);
           }      
    	}

    	for(int line = 0; line < mLineNum; line++){
    		float rate2;
    		
    		if(mLv2BallCount[line] >= 30){
    			mLv2BallCount[line] = 30;
    		}
    		// Fewer balls waiting in Backward or Hold raise the opening-zone target; with 10
    		// counted, rate2 = rate + 0.1.
    		rate2 = rate+ (30 - mLv2BallCount[line])*0.005f;
    		
    		// Final zone: the speed is capped at 65*rate, then eased to 20*rate3 at 400 per
    		// second.
    		if(mLineTopForwardBallPos[line] > mBallSpeedPoint_Lv2[line]){
				if(mLastBallSpeed[line] >= cLastBallSpeed_Lv2*rate){
					mLastBallSpeed[line] = cLastBallSpeed_Lv2*rate;
				}
				if(mLastBallSpeed[line] > cLastBallSpeed_Lv3*rate3){
					mLastBallSpeed[line] -= 400*deltatime;
					if(mLastBallSpeed[line] <= cLastBallSpeed_Lv3*rate3){
						mLastBallSpeed[line] = cLastBallSpeed_Lv3*rate3;
					}
				}

				if(mLastBallSpeed[line] < cLastBallSpeed_Lv3*rate3){
					mLastBallSpeed[line] += 400*deltatime;
					if(mLastBallSpeed[line] >= cLastBallSpeed_Lv3*rate3){
						mLastBallSpeed[line] = cLastBallSpeed_Lv3*rate3;
					}
				}

			}else{
				// Middle zone: the speed settles at 65*rate. The rush flag is shared by all lines,
				// so the first line to get here ends the rush on both.
				if(mLineTopForwardBallPos[line] > mBallSpeedPoint_Lv1[line]){
					mBallEnterFlag = false;
					if(mLastBallSpeed[line] >= cLastBallSpeed_Lv1_2*rate){
						mLastBallSpeed[line] = cLastBallSpeed_Lv1_2*rate;
					}

					if(mLastBallSpeed[line] > cLastBallSpeed_Lv1_2*rate){
						mLastBallSpeed[line] -= 300*deltatime;
						if(mLastBallSpeed[line] <= cLastBallSpeed_Lv1_2*rate){
							mLastBallSpeed[line] = cLastBallSpeed_Lv1_2*rate;
						}

					}
					if(mLastBallSpeed[line] < cLastBallSpeed_Lv1_2*rate){
						mLastBallSpeed[line] += 250*deltatime;
						if(mLastBallSpeed[line] >= cLastBallSpeed_Lv1_2*rate){
							mLastBallSpeed[line] = cLastBallSpeed_Lv1_2*rate;
						}
					}
				}else{
					// Second half of the opening zone: during the rush the speed keeps rising to
					// 700, otherwise it settles at 65*rate.
					if(mLineTopForwardBallPos[line] > (mBallSpeedPoint_Lv1[line]>>1)){
						if(!mBallEnterFlag){
							if(mLastBallSpeed[line] < cLastBallSpeed_Lv1_2*rate){
								mLastBallSpeed[line] += 300*deltatime;
								if(mLastBallSpeed[line] >= cLastBallSpeed_Lv1_2*rate){
									mLastBallSpeed[line] = cLastBallSpeed_Lv1_2*rate;
								}
							}
							if(mLastBallSpeed[line] > cLastBallSpeed_Lv1_2*rate){
								mLastBallSpeed[line] -= 1000*deltatime;
								if(mLastBallSpeed[line] <= cLastBallSpeed_Lv1_2*rate){
									mLastBallSpeed[line] = cLastBallSpeed_Lv1_2*rate;
								}
							}

						}else{
							if(mLastBallSpeed[line] < cLastBallSpeed_Lv1){
								mLastBallSpeed[line] += 400*deltatime;
								if(mLastBallSpeed[line] >= cLastBallSpeed_Lv1){
									mLastBallSpeed[line] = cLastBallSpeed_Lv1;
								}
							}
						}
					}else{
						// First half of the opening zone: the speed rushes at 700 during entry,
						// and afterwards settles at 110*rate2, faster than the middle zone.
						if(mBallEnterFlag){
							if(mLastBallSpeed[line] < cLastBallSpeed_Lv1){
								mLastBallSpeed[line] += 400*deltatime;
								if(mLastBallSpeed[line] >= cLastBallSpeed_Lv1){
									mLastBallSpeed[line] = cLastBallSpeed_Lv1;
								}
							}
						}else{
							if(mLastBallSpeed[line] < 110*rate2){
								mLastBallSpeed[line] += 300*deltatime;
								if(mLastBallSpeed[line] >= 110*rate2){
									mLastBallSpeed[line] = 110*rate2;
								}
							}

							if(mLastBallSpeed[line] > 110*rate2){
								mLastBallSpeed[line] -= 1000*deltatime;
								if(mLastBallSpeed[line] <= 110*rate2){
									mLastBallSpeed[line] = 110*rate2;
								}
							}
						}
					}
				}
			}
    	}
    }

    /**
     * Writes a shot into the next ring slot, overwriting whatever it held. The velocity is sin and
     * cos of radian times 1000 pixels per second, or 700 for the fireball, so radian 0 flies along
     * +y.
     */
    public void addBallToShootList(int color, float angle, float radian, float x, float y){
        mShootBallFrm[mShootBallBegPtr] = 0;
        mShootBallColor[mShootBallBegPtr] = color;
        mShootBallX[mShootBallBegPtr] = x;
        mShootBallY[mShootBallBegPtr] = y;
        
        switch(color){
        case 7:
        	mShootBallSpeedX[mShootBallBegPtr] = (float)(Math.sin(radian)*1000);
            mShootBallSpeedY[mShootBallBegPtr] = (float)(Math.cos(radian)*1000);
            break;
            
        case 8:
        	mShootBallSpeedX[mShootBallBegPtr] = (float)(Math.sin(radian)*1000*0.7f);
            mShootBallSpeedY[mShootBallBegPtr] = (float)(Math.cos(radian)*1000*0.7f);
            break;
            
        default:
        	mShootBallSpeedX[mShootBallBegPtr] = (float)(Math.sin(radian)*1000);
            mShootBallSpeedY[mShootBallBegPtr] = (float)(Math.cos(radian)*1000);
            break;
        }
        
        mShootBallAngle[mShootBallBegPtr] = angle;

        if((++mShootBallBegPtr) == cShootBallMaxNum){
            mShootBallBegPtr = 0;
        }
    }

    /**
     * Tests each live shot against each line. At most one insertion is resolved per frame because
     * the method returns on the first, leaving other shots for the next frame. Arrow and fireball
     * hits are handled in the first pass.
     */
    private void checkIsHit(float deltatime){
        for(int i = 0; i < cShootBallMaxNum; i++){
        	if(mShootBallColor[i] == cBallNull){
        		continue;
        	}
        	
        	for(int line = 0; line < mLineNum; line++){
        		checkMoveBallTouchOnce(i, line);
            	if(checkMoveBallTouchTwice(deltatime, i, line)){
            		return;
            	}
        	}
        }
    }
    
    /**
     * First pass for one shot and one line; only balls more than 40 points along, on hittable path
     * points, count. An arrow fires the first ball it truly touches (sprite overlap and centres
     * within cBallSize) and is spent. A fireball destroys everything it overlaps and flies on. A
     * normal shot just collects up to 10 overlapping slots for the second pass.
     */
    private void checkMoveBallTouchOnce(int idx, int line){
    	mTouchPoolCount = 0;
    	if(mShootBallColor[idx] == 7){
    		for(int i = 0; i < cBallMaxNum; i++){
    			if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition > 40 && CCMapPath.mPathHitDepth[line][cCBall[line][i].mPosition]){
        			if(Gbd.canvas.collideSpriteonSprite(1002, (int)mShootBallX[idx], (int)mShootBallY[idx], 0, (int)cCBall[line][i].mX, (int)cCBall[line][i].mY)){
        				if(Math.sqrt((mShootBallX[idx]-cCBall[line][i].mX)*(mShootBallX[idx]-cCBall[line][i].mX)+
        						(mShootBallY[idx]-cCBall[line][i].mY)*(mShootBallY[idx]-cCBall[line][i].mY))<=cBallSize){
        					
        					setPropEffect(line, i, i);
        					if(cCBall[line][i].mProp == cPropBomb){
        						propBombBlast((int)cCBall[line][i].mX, (int)cCBall[line][i].mY);
        					}else{
        						propArrow(line, i);
        					}
        					mShootBallColor[idx] = cBallNull;
        					return;
        				}
                    }
        		}
        	}
    		
    	}else if(mShootBallColor[idx] == 8){
    		for(int i = 0; i < cBallMaxNum; i++){
    			if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition > 40 && CCMapPath.mPathHitDepth[line][cCBall[line][i].mPosition]){
        			// Removal shifts the next ball into slot i, so the same slot is tested again
        			// until it empties or stops overlapping.
        			while(Gbd.canvas.collideSpriteonSprite(1012, (int)mShootBallX[idx], (int)mShootBallY[idx], 0, (int)cCBall[line][i].mX, (int)cCBall[line][i].mY)){
        					
        					propFireball(line, i);
        					if(cCBall[line][i].mColor == cBallNull){
        						break;
        					}
        			}	
        		}
        	}
    		
    		// Resolves the gaps left by the fireball, as after other removals.
    		for(int i = mLastBall[line]; i < cBallMaxNum-1; i++){
    			
                if(cCBall[line][i].mColor != cBallNull && cCBall[line][i+1].mColor != cBallNull){
                	if(cCBall[line][i+1].mPosition - cCBall[line][i].mPosition > cBallSize){
                		if(cCBall[line][i].mColor == cCBall[line][i+1].mColor){
                			setBallBackStatus(line, i+1);
                		}else{
                			setBallHoldStatus(line, i+1);
                		}
                	}
                }
            }
    	}else{
    		for(int i = 0; i < cBallMaxNum; i++){
    			if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition > 40 && CCMapPath.mPathHitDepth[line][cCBall[line][i].mPosition]){
        			if(Gbd.canvas.collideSpriteonSprite(0, (int)mShootBallX[idx], (int)mShootBallY[idx], 0, (int)cCBall[line][i].mX, (int)cCBall[line][i].mY)){
        				mTouchPool[mTouchPoolCount] = i;
        				mTouchPoolCount++;
        				if(mTouchPoolCount == cTouchPoolMaxNum){
        					break;
        				}
        			}
        		}
        	}
    	}	
    }

    /**
     * Second pass: rewinds the shot to where it was at the start of the frame and replays the move
     * in ten steps. A fast shot therefore takes the first ball it reaches, not one it happens to
     * overlap after a full step.
     */
    private boolean checkMoveBallTouchTwice(float deltatime, int idx, int line){
    	if(mTouchPoolCount == 0){
        	return false;
        }
    	
    	double angle;
        float moveBallX = mShootBallX[idx] - mShootBallSpeedX[idx] * deltatime;
        float moveBallY = mShootBallY[idx] - mShootBallSpeedY[idx] * deltatime;
        float moveBallSpeedX = mShootBallSpeedX[idx] * deltatime * 0.1f;
        float moveBallSpeedY = mShootBallSpeedY[idx] * deltatime * 0.1f;
        float tx;
        float ty;

        for(int count = 0; count != 10; count++){
            moveBallX += moveBallSpeedX;
            moveBallY += moveBallSpeedY;

            for(int i = 0; i < mTouchPoolCount; i++){
                tx = cCBall[line][mTouchPool[i]].mX;
                ty = cCBall[line][mTouchPool[i]].mY;

                if(Math.sqrt((moveBallX-tx)*(moveBallX-tx)+(moveBallY-ty)*(moveBallY-ty)) <= cBallSize){
                	// A same-colour shot clears the hit ball's colour everywhere instead of
                	// inserting.
                	if(mShootBallColor[idx] == 6){
                		mShootBallColor[idx] = cBallNull;
                		clearSameColorBall(cCBall[line][mTouchPool[i]].mColor);
                		return true;
                	}
                	
                    mShootBallX[idx] = moveBallX;
                    mShootBallY[idx] = moveBallY;
                    
                    // An angle derived from the vector between shot and hit ball is compared with
                    // the ball's path angle. A difference under 90 degrees, allowing for wrap at
                    // 360, inserts ahead of the ball (Front, slot+1); otherwise the shot takes the
                    // ball's slot (After). With path angle 100, a value of 150 gives 50 and Front,
                    // while 250 gives 150 and After.
                    angle = 180-180.0*Math.atan2(tx-moveBallX, ty-moveBallY)/Math.PI;

                    if(angle >= 0 && angle < 90){
                        if(angle >= cCBall[line][mTouchPool[i]].mAngle){
                            insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                            return true;
                                                        
                        }else{
                            if(cCBall[line][mTouchPool[i]].mAngle <= 180){
                                if(cCBall[line][mTouchPool[i]].mAngle - angle < 90){
                                    insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                                    return true;
                                }
                            }else{
                                if(360-cCBall[line][mTouchPool[i]].mAngle+angle < 90){
                                    insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                                    return true;
                                }
                            }

                            insertBall(mTouchPool[i], idx, line, cBallInsertDir_After);
                            return true;

                        }

                    }else if(angle >= 90 && angle < 270){
                        if(angle >= cCBall[line][mTouchPool[i]].mAngle){
                            if(angle - cCBall[line][mTouchPool[i]].mAngle < 90){
                                insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                                return true;
                                
                            }else{
                                insertBall(mTouchPool[i], idx, line, cBallInsertDir_After);
                                return true;
                            }
                        }else{
                            if(cCBall[line][mTouchPool[i]].mAngle - angle < 90){
                                insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                                return true;
                            }else{
                                insertBall(mTouchPool[i], idx, line, cBallInsertDir_After);
                                return true;
                            }
                        }

                    }else if(angle >= 270 && angle < 360){
                        if(angle <= cCBall[line][mTouchPool[i]].mAngle){
                            insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                            return true;
                            
                        }else{
                            if(cCBall[line][mTouchPool[i]].mAngle >= 180){
                                if(angle - cCBall[line][mTouchPool[i]].mAngle < 90){
                                    insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                                    return true;
                                    
                                }else{
                                    insertBall(mTouchPool[i], idx, line, cBallInsertDir_After);
                                    return true;
                                }

                            }else{
                                if(360-angle+cCBall[line][mTouchPool[i]].mAngle < 90){
                                    insertBall(mTouchPool[i]+1, idx, line, cBallInsertDir_Front);
                                    return true;
                                    
                                }else{
                                    insertBall(mTouchPool[i], idx, line, cBallInsertDir_After);
                                    return true;
                                }

                            }

                        }

                    }
                }
            }
        }
        return false;
    }

    /**
     * Makes room at slot index by moving the balls from index up to the first empty slot one slot
     * higher. It then fills index with the shot: invisible at first, with the shot's position and
     * angle as the glide start, and the shot slot freed.
     */
    private void insertBall(int index, int idx, int line, int dir){
    	if(CCStaticVar.gSoundFlag == 1){
    		Gbd.audio.playSound(0, Media.sfx_collision_sfx);					
    	}
    	
    	int i;
        for (i = index+1 ; i < cBallMaxNum && cCBall[line][i].mColor != cBallNull ; i++){

        }
        for ( ; i > index ; i--){
            passBallVal(line, i-1, i);
        }

        cCBall[line][index].mInsertTime = 0; 
        cCBall[line][index].mInsertTimeDly = 0; 
        cCBall[line][index].mIsVisible = false;
        cCBall[line][index].mCopyAngle = mShootBallAngle[idx];
        cCBall[line][index].mCopySAngle = mShootBallAngle[idx];
        cCBall[line][index].mCopyX = mShootBallX[idx];
        cCBall[line][index].mCopyY = mShootBallY[idx];
        cCBall[line][index].mCopySX = mShootBallX[idx];
        cCBall[line][index].mCopySY = mShootBallY[idx];

        cCBall[line][index].mColor = mShootBallColor[idx];
        mShootBallColor[idx] = cBallNull;
        
        // Records whether the straight line from the launch point to here crossed an open gap,
        // which earns the gap bonus in checkBlast.
        cCBall[line][index].mIsGap = checkIsGap((int)mShootBallX[idx], (int)mShootBallY[idx]);
        cCBall[line][index].mProp = -1;

        // After: the new ball takes the pushed ball's position and motion, and the spacing logic
        // then moves the pushed ball forward. If that ball was heading a retreat, the new ball
        // becomes the head when the colours match; otherwise the run is stopped.
        if (dir == cBallInsertDir_After){
            cCBall[line][index].mPosition = cCBall[line][index+1].mPosition;
            cCBall[line][index].mPositionSpeed = cCBall[line][index+1].mPositionSpeed;
            cCBall[line][index].mBallSpeed         = cCBall[line][index+1].mBallSpeed;
            cCBall[line][index].mBallAddSpeed      = cCBall[line][index+1].mBallAddSpeed;
            cCBall[line][index].mStatus = cCBall[line][index+1].mStatus;
            
            if(cCBall[line][index+1].mStatus == cBallStatus_Backward && cCBall[line][index+1].mIsBackFirst){
        		if(cCBall[line][index].mColor == cCBall[line][index+1].mColor){
        			cCBall[line][index].mIsBackFirst = true;
        		}else{
        			cCBall[line][index].mIsBackFirst = false;
        			setBallHoldStatus(line, index);
        		}
        		cCBall[line][index+1].mIsBackFirst = false;
        		
        	}

        }else{
            // Front: the new ball sits cBallSize ahead of the hit ball and moves like it. A
            // retreating run just ahead, headed by another colour, is stopped.
            cCBall[line][index].mPosition = cCBall[line][index-1].mPosition + cBallSize;
            cCBall[line][index].mPositionSpeed = cCBall[line][index-1].mPositionSpeed + cBallSize;
            cCBall[line][index].mBallSpeed         = cCBall[line][index-1].mBallSpeed;
            cCBall[line][index].mBallAddSpeed      = cCBall[line][index-1].mBallAddSpeed;
            cCBall[line][index].mStatus = cCBall[line][index-1].mStatus;
            
            if(cCBall[line][index+1].mColor != cBallNull){
            	if(cCBall[line][index+1].mStatus == cBallStatus_Backward && cCBall[line][index+1].mIsBackFirst){
            		if(cCBall[line][index].mColor != cCBall[line][index+1].mColor){
            			cCBall[line][index+1].mIsBackFirst = false;
    					setBallHoldStatus(line, index+1);
            		}
            	}
            }

        }

    }

    /**
     * Puts the first ball of each line at position 0 and counts it toward the level length.
     */
    private void creatFirstBall(){
    	for(int line = 0; line < mLineNum; line++){
    		cCBall[line][0].mColor = getNextBall(line);
            cCBall[line][0].mPosition = 0;
            cCBall[line][0].mPositionSpeed = 0;
            cCBall[line][0].mFrame = MathUtils.random(cBallFrameRange);
            cCBall[line][0].mFrameSpeed = 0.01f;
            cCBall[line][0].mIsBackFirst = false;
            cCBall[line][0].mIsVisible = true;
            cCBall[line][0].mInsertTime = 0;
            cCBall[line][0].mInsertTimeDly = 0;
            cCBall[line][0].mStatus = cBallStatus_Forward;
            cCBall[line][0].mBallSpeed         = 0;
            cCBall[line][0].mBallAddSpeed      = 0;
            cCBall[line][0].mIsGap = false;
            mCreatBallNum++;
    	}
    }
    
    /**
     * Adds a ball at the rear of a line by shifting every ball up one slot. Nothing is added after
     * a failure or once the rear slot has moved to 1.
     */
    private void creatBall(int line){
    	if(mIsFailFlag || mLastBall[line] == 1){
            return;
        }
    	
        // Level length reached: the line shifts once more and slot 0 is left empty, making slot 1
        // the rear for good. mCreatBallNum is shared, so once the total is reached every line
        // stops on its next call.
        if(mCreatBallNum == CCLevelData.cLevelLength[mCurLevel] + (mCurLevel >> 1)){
        	int i;
            for(i = 0; i < cBallMaxNum && cCBall[line][i].mColor != cBallNull; i++){
            	
            }
            for(; i >= 1; i--){
            	passBallVal(line, i-1, i);
            }
            cCBall[line][0].mColor = cBallNull;
            mLastBall[line] = 1;
            return;
        }

        int i;
        for(i = 0; i < cBallMaxNum && cCBall[line][i].mColor != cBallNull; i++){
        	
        }
        for(; i >= 1; i--){
        	passBallVal(line, i-1, i);
        }

        cCBall[line][0].mColor = getNextBall(line);
        // The new ball starts cBallSize behind the old rear ball, so its position may be negative.
        // It copies that ball's knock-back speed and pause so the two move together.
        cCBall[line][0].mPositionSpeed = cCBall[line][1].mPositionSpeed - cBallSize;
        cCBall[line][0].mPosition = cCBall[line][1].mPosition - cBallSize;
        cCBall[line][0].mFrame = MathUtils.random(cBallFrameRange);
        cCBall[line][0].mFrameSpeed = 0.01f;
        cCBall[line][0].mIsBackFirst = false;
        cCBall[line][0].mIsVisible = true;
        cCBall[line][0].mInsertTime = 0;
        cCBall[line][0].mInsertTimeDly = 0;
        cCBall[line][0].mStatus = cBallStatus_Forward;
        cCBall[line][0].mBallSpeed         = cCBall[line][1].mBallSpeed;
        cCBall[line][0].mBallAddSpeed      = 0;
        cCBall[line][0].mBallSpeedDly      = cCBall[line][1].mBallSpeedDly;
        cCBall[line][0].mIsGap = false;
        cCBall[line][0].mProp = -1;
        
        mCreatBallNum++;
        
        // Progress percent; for example 45 created of 60 gives 75.
        CCStaticVar.gProgress = mCreatBallNum*100/(CCLevelData.cLevelLength[mCurLevel] + (mCurLevel >> 1));
    }
    
    /**
     * Returns the colour for the next new ball in runs. When a run is used up, a new colour
     * different from the last is drawn and a repeat count chosen, so each colour comes out count+1
     * times in a row; a count of 2 yields three balls of one colour.
     */
    private int getNextBall(int line){
        if(mRandomCur[line] == mRandomCnt[line]){
            int lastType = mRandomType[line];
            while(true){
                mRandomType[line] = MathUtils.random(mLevelColorNum);
                if(mRandomType[line] != lastType){
                    break;
                }
            }
            // The roll picks the repeat count against cumulative thresholds. On level 0, a roll
            // below 80 gives a single ball, below 120 a pair, below 160 three, and so on.
            int roll = MathUtils.random(200);
            
        
        	if(mCurLevel == 0){
        		mOneBallRandNum 	= 80;
        		mTwoBallRandNum 	= 120;
        		mThreeBallRandNum	= 160;
        		mFourBallRandNum	= 180;
        		mFiveBallRandNum	= 196;
        	}else{
        		if(mCurLevel <= 50){
        			mOneBallRandNum 	= 90+mDifficultLv;
            		mTwoBallRandNum 	= 140+mDifficultLv;
            		mThreeBallRandNum	= 180;
            		mFourBallRandNum	= 195;
            		mFiveBallRandNum	= 200;
        		}else{
        			if(mCurLevel <= 80){
        				mOneBallRandNum 	= 90+mDifficultLv;
                		mTwoBallRandNum 	= 150+mDifficultLv;
                		mThreeBallRandNum	= 188;
                		mFourBallRandNum	= 196;
                		mFiveBallRandNum	= 200;
        			}else{
        				mOneBallRandNum 	= 100;
                		mTwoBallRandNum 	= 160;
                		mThreeBallRandNum	= 190;
                		mFourBallRandNum	= 199;
                		mFiveBallRandNum	= 200;
        			}
        			
        		}
        	}
            
        	// Two-line levels always use these thresholds, overriding the level bands above.
        	if(mLineNum == 2){
        		mOneBallRandNum 	= 90+mDifficultLv;
        		mTwoBallRandNum 	= 140+mDifficultLv;
        		mThreeBallRandNum	= 180;
        		mFourBallRandNum	= 195;
        		mFiveBallRandNum	= 200;
        	}

            if(roll < mOneBallRandNum){
                mRandomCnt[line] = 0;
            }else{
            	if(roll < mTwoBallRandNum){
                    mRandomCnt[line] = 1;
                }else{
                	if(roll < mThreeBallRandNum){
                        mRandomCnt[line] = 2;
                    }else{
                    	if(roll < mFourBallRandNum){
                            mRandomCnt[line] = 3;
                        }else{
                        	if(roll < mFiveBallRandNum){
                                mRandomCnt[line] = 4;
                            }else{
                            	mRandomCnt[line] = 5;
                            }
                        }
                    }
                }
            }

            mRandomCur[line] = 0;

        }else{
            mRandomCur[line]++;
        }

        return mRandomType[line];

    }

    /**
     * Moves every field of the ball in slot s to slot t and empties s; every slot shift goes
     * through here.
     */
    private void passBallVal(int line, int s, int t){
    	// Queued blast checks for slot s are pointed at t so they follow the ball; the knock-back
    	// queue is not rewritten.
    	for(int i = 0 ; i < cBlastBufferSize; i++){
    		if(mBlastBuffer[i]!= -1 && mBlastBuffer[i]>>16 == line && (mBlastBuffer[i]&0x0000ffff) == s){
    			mBlastBuffer[i] = line<<16|t;
    		} 
    	}
    
        cCBall[line][t].mColor      = cCBall[line][s].mColor;
        cCBall[line][t].mPositionSpeed  = cCBall[line][s].mPositionSpeed;
        cCBall[line][t].mPosition  = cCBall[line][s].mPosition;
        cCBall[line][t].mFrame      = cCBall[line][s].mFrame;
        cCBall[line][t].mFrameSpeed = cCBall[line][s].mFrameSpeed;
        cCBall[line][t].mIsBackFirst = cCBall[line][s].mIsBackFirst;

        cCBall[line][t].mBallSpeed         = cCBall[line][s].mBallSpeed;
        cCBall[line][t].mBallAddSpeed      = cCBall[line][s].mBallAddSpeed;
        cCBall[line][t].mBallSpeedDly      = cCBall[line][s].mBallSpeedDly;
        cCBall[line][t].mStatus = cCBall[line][s].mStatus;

        cCBall[line][t].mIsVisible    = cCBall[line][s].mIsVisible;
        cCBall[line][t].mInsertTime     = cCBall[line][s].mInsertTime;
        cCBall[line][t].mInsertTimeDly  = cCBall[line][s].mInsertTimeDly;

        cCBall[line][t].mCopySX     = cCBall[line][s].mCopySX;
        cCBall[line][t].mCopySY     = cCBall[line][s].mCopySY;
        cCBall[line][t].mCopyX      = cCBall[line][s].mCopyX;
        cCBall[line][t].mCopyY      = cCBall[line][s].mCopyY;
        cCBall[line][t].mCopyAngle  = cCBall[line][s].mCopyAngle;
        cCBall[line][t].mCopySAngle  = cCBall[line][s].mCopySAngle;
        cCBall[line][t].mX          = cCBall[line][s].mX;
        cCBall[line][t].mY          = cCBall[line][s].mY;
        cCBall[line][t].mAngle      = cCBall[line][s].mAngle;
        cCBall[line][t].mDepth      = cCBall[line][s].mDepth;
        cCBall[line][t].mIsGap = cCBall[line][s].mIsGap;
        
        cCBall[line][t].mProp = cCBall[line][s].mProp;
        cCBall[line][t].mPropLifeCycle = cCBall[line][s].mPropLifeCycle;
        cCBall[line][t].mPropFrm = cCBall[line][s].mPropFrm;
        cCBall[line][t].mPropCtrl = cCBall[line][s].mPropCtrl;
        cCBall[line][t].mPropZoom = cCBall[line][s].mPropZoom;

        cCBall[line][s].mColor    = cBallNull;
    }

    /**
     * A ball within 10 points of the path end is removed and the level fails.
     */
    private void finishingPointDeal(int line, int i){
        if(cCBall[line][i].mPosition >= CCMapPath.mPathLen[line]-10){
            cCBall[line][i].mColor = cBallNull;
            setFailEnable();
        }
    }

    /**
     * Returns mBallEnterFlag, which is true while the opening rush is still running.
     */
    public boolean checkIsEnterOver(){
        return mBallEnterFlag;
    }

    /**
     * Shooting is refused during the rush, after a failure and after a level clear.
     */
    public boolean checkIsShotEnable(){
        if(mBallEnterFlag || mIsFailFlag || mIsLevelComplete){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Knocks back the ball at idx and every touching ball on both sides with the same reverse
     * speed, scaled by 0.75; a request of 600*0.7 arrives as 315.
     */
    private void hitBallBackSpeed(int line, int idx, float speed){

        speed = speed * 0.75f;
        cCBall[line][idx].mBallSpeed = speed;
        cCBall[line][idx].mBallAddSpeed = 0;

        for(int i = idx+1; i < cBallMaxNum; i++){
            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i].mPosition - cCBall[line][i - 1].mPosition <= cBallSize){
                cCBall[line][i].mBallSpeed = speed;
            }else{
                break;
            }
        }
        for(int i = idx-1; i >= 0; i--){
            if(cCBall[line][i].mColor != cBallNull && cCBall[line][i + 1].mPosition - cCBall[line][i].mPosition <= cBallSize){
                cCBall[line][i].mBallSpeed = speed;
            }else{
                break;
            }
        }
    }

    // True when the point lies within one point of the line through both ends (path points are
    // one point apart) and inside their bounding box.
    private boolean isPointOnSegment(int x, int y, int x1, int y1, int x2, int y2){
        if(Math.abs((x1-x)*(y1-y2)-(x1-x2)*(y1-y)) > Math.hypot(x1-x2, y1-y2)){
            return false;
        }
        return ((x <= x1) || (x <= x2)) && ((x >= x1) || (x >= x2))
                && ((y <= y1) || (y <= y2)) && ((y >= y1) || (y >= y2));
    }

    /**
     * Looks for an open gap on any line with an inner path point for which isPointOnSegment holds
     * against the segment from the launch point to (x2, y2). Points within 30 of each bordering
     * ball are skipped, so a gap from 500 to 600 tests points 530 to 569.
     */
    private boolean checkIsGap(int x2, int y2){

        for(int line = 0; line < mLineNum; line++){
            for (int i = 0; i < cBallMaxNum-1; i++) {
                if (cCBall[line][i].mColor != cBallNull && cCBall[line][i + 1].mColor != cBallNull) {
                    if (cCBall[line][i + 1].mPosition - cCBall[line][i].mPosition > cBallSize) {
                        for (int j = cCBall[line][i].mPosition + 30; j < cCBall[line][i + 1].mPosition - 30; j++) {
                            // Points behind the path start are skipped.
                            if(j < 0){
                                continue;
                            }
                            if(isPointOnSegment((int) CCMapPath.mPathPoint[line][j][0], (int) CCMapPath.mPathPoint[line][j][1],
                                    CCLevelData.cShotPoint[mCurLevel][0], CCLevelData.cShotPoint[mCurLevel][1],
                                    x2, y2)){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Marks the failure and resets the launcher spin state used by dealFailEffect.
     */
    private void setFailEnable(){

        mIsFailFlag = true;

        LaunchRotay = 0.0f;
        LaunchZoom  = 1.0f;
        LaunchSpeed = 0;
        LaunchCtrl = 0;

    }
    
    public boolean getIsFail(){
    	return mIsFailFlag;
    }

    /**
     * Fail sequence: every ball becomes visible and rolls forward at a speed growing by 400 per
     * second toward 800, vanishing at the path end. Meanwhile the launcher sprite spins, grows,
     * then shrinks and travels to the first finish point. When both are done the board is reset
     * and the fail screen is shown.
     */
    private void dealFailEffect(float deltatime){

        boolean isEnd = true;

        if(mFailMoveSpeed < 800){
            mFailMoveSpeed += 400*deltatime;
        }
        
        for(int line = 0; line < mLineNum; line++){
        	for(int i = 0; i < cBallMaxNum; i++){
                if(cCBall[line][i].mColor != cBallNull){
                	cCBall[line][i].mIsVisible = true;
                	isEnd =  false;
                	cCBall[line][i].mStatus = cBallStatus_Forward;

                	cCBall[line][i].mPositionSpeed += mFailMoveSpeed*deltatime;
                	cCBall[line][i].mPosition = (int)cCBall[line][i].mPositionSpeed;
                	cCBall[line][i].mFrameSpeed = mFailMoveSpeed * cBallRollRate;
                	if(cCBall[line][i].mPosition >= CCMapPath.mPathLen[line]-10){
                		cCBall[line][i].mColor = cBallNull;
                	}
                }
            }
        }

        switch (LaunchCtrl){
            // Stage 0 grows the zoom from 1.0 to 1.2 at 0.15 per second, about 1.3 s. Stage 1
            // moves the sprite to the finish over about 1.7 s. Any later stage leaves isEnd to the
            // balls alone.
            case 0:
                Gbd.canvas.writeSprite(432, CCLevelData.cShotPoint[mCurLevel][0] + (CCLevelData.cFinishPosition[mCurLevel][0] - CCLevelData.cShotPoint[mCurLevel][0]) * LaunchSpeed,
                        CCLevelData.cShotPoint[mCurLevel][1] + (CCLevelData.cFinishPosition[mCurLevel][1] - CCLevelData.cShotPoint[mCurLevel][1]) * LaunchSpeed, 7,
                        1, 1, 1, 1, LaunchZoom, LaunchZoom, LaunchRotay, false, false);
                isEnd = false;
                LaunchZoom += 0.15f*deltatime;
                LaunchRotay += 700*deltatime;
                if(LaunchZoom >= 1.2f){
                    LaunchCtrl++;
                }
                break;

            case 1:
                Gbd.canvas.writeSprite(432, CCLevelData.cShotPoint[mCurLevel][0] + (CCLevelData.cFinishPosition[mCurLevel][0] - CCLevelData.cShotPoint[mCurLevel][0]) * LaunchSpeed,
                        CCLevelData.cShotPoint[mCurLevel][1] + (CCLevelData.cFinishPosition[mCurLevel][1] - CCLevelData.cShotPoint[mCurLevel][1]) * LaunchSpeed, 7,
                        1, 1, 1, 1, LaunchZoom, LaunchZoom, LaunchRotay, false, false);
                isEnd = false;
                LaunchRotay += 1200*deltatime;
                LaunchZoom -= 0.4f*deltatime;
                LaunchSpeed += 0.6f*deltatime;
                if(LaunchSpeed >= 1){
                    LaunchSpeed = 1;
                    LaunchCtrl++;
                }
                break;

        }

        // The sequence ends only when no ball is left and the launcher has passed stage 1.
        if(isEnd){
        	reInit();
        	cCFail.setFailEnable();
        	CCStaticVar.gPlayTimes[mCurLevel] += (int)(mPlayTime/60);
        	mPlayTime = 0;
        	CCMain.cCStore.saveStore();
        }
    }
    
    /**
     * Moves the entry marker along the line at 900 points per second and stores one sprite at its
     * spot on each call, in a ring of cEntrySpriteMax; it stops at the last path point.
     * mEntryPrePos is an int, so fractional steps are dropped; at 60 frames per second each step
     * is 15 points.
     */
    private void addEntryPoint(int line, float deltatime){
    	if(!mIsEntryLineEnd[line]){
    		mEntryPrePos[line] += 900*deltatime;	// 入场动画速度
        	if(mEntryPrePos[line] >= CCMapPath.mPathLen[line]){
        		mEntryPrePos[line] = CCMapPath.mPathLen[line]-1;
        		mIsEntryLineEnd[line] = true;
        	}
        	
        	mEntryFlag[line][mEntryIndex[line]] = true;
        	mEntryFrm[line][mEntryIndex[line]] = 0;
        	mEntryPos[line][mEntryIndex[line]] = mEntryPrePos[line];
        	mEntryIndex[line]++;
        	if(mEntryIndex[line] >= cEntrySpriteMax){
        		mEntryIndex[line] = 0;		
        	}
    	}
    	
    }

    /**
     * Plays the level banner first, then the entry markers. mIsEntryEnd stays true only in a frame
     * where no marker sprite is active, which can happen only after every line's marker has
     * reached the end.
     */
    private void drawEntryAnimation(float deltatime){
    	if(!mLevelDisplayFlag){
    		if(!mIsPlayEntrySound){
            	if(CCStaticVar.gSoundFlag == 1){
        			Gbd.audio.playSound(0, Media.sfx_pathhint_sfx);					
        		}
            	mIsPlayEntrySound = true;
            }
        	
        	mIsEntryEnd = true;
        	for(int line = 0; line < mLineNum; line++){
        		addEntryPoint(line, deltatime);
        		
        		for(int i = 0; i < cEntrySpriteMax; i++){
            		if(mEntryFlag[line][i]){
            			mIsEntryEnd = false;
            			
            			Gbd.canvas.writeSprite(CCBallSprite.cEntrySprite[(int) mEntryFrm[line][i]], CCMapPath.mPathPoint[line][mEntryPos[line][i]][0], CCMapPath.mPathPoint[line][mEntryPos[line][i]][1], CCMapPath.mPathDepth[line][mEntryPos[line][i]]-1, 
            					1, 1, 1, 1, 1, 1, CCMapPath.mPathAngle[line][mEntryPos[line][i]], false, false);
            			// Each marker sprite plays at 32 frames per second and is retired after
            			// its last frame.
            			mEntryFrm[line][i] += 32*deltatime;
            			if(mEntryFrm[line][i] >= CCBallSprite.cEntrySprite.length){
            				mEntryFlag[line][i] = false;
            			}
            		}
            	}	
        	}
    	}else{
    		// The banner slides in over one third of a second (y from -100 to 396), holds for 1.2
    		// s, then slides out at the same rate. After that mLevelDisplayFlag clears and the
    		// markers start; the number shown is CCStaticVar.gCurLevel + 1.
    		switch(mLevelDisplayCtrl){
    		case 0:
    			Gbd.canvas.writeSprite(1059, 240.0f, -100+496*mLevelDisplaySpeed, 9);
    			
            	CCScoreDisplay.drawScoreMiddle(CCStaticVar.gCurLevel+1, 240, (int)(900-348*mLevelDisplaySpeed), 36, cLevelNumSprite, 9);
            	
            	mLevelDisplaySpeed += 3*deltatime;
            	if(mLevelDisplaySpeed >= 1){
            		mLevelDisplaySpeed = 1;
            		mLevelDisplayCtrl = 1;
            	}
            	
            	break;
            	
    		case 1:
    			Gbd.canvas.writeSprite(1059, 240.0f, -100+496*mLevelDisplaySpeed, 9);
    			
            	CCScoreDisplay.drawScoreMiddle(CCStaticVar.gCurLevel+1, 240, (int)(900-348*mLevelDisplaySpeed), 36, cLevelNumSprite, 9);
            	
            	mLevelDisplayDly += deltatime;
            	if(mLevelDisplayDly >= 1.2f){
            		mLevelDisplayCtrl = 2;
            	}
            	
            	break;
            	
    		case 2:
    			Gbd.canvas.writeSprite(1059, 240.0f, -100+496*mLevelDisplaySpeed, 9);
    			
            	CCScoreDisplay.drawScoreMiddle(CCStaticVar.gCurLevel+1, 240, (int)(900-348*mLevelDisplaySpeed), 36, cLevelNumSprite, 9);
            	
            	mLevelDisplaySpeed -= 3*deltatime;
            	if(mLevelDisplaySpeed <= 0){
            		mLevelDisplaySpeed = 0;
            		mLevelDisplayFlag = false;
            	}
            	
            	break;
    		}
    	}
    }

    /**
     * Reads a path file into CCMapPath. Each point is 8 bytes, x then y, and each coordinate is a
     * little-endian 16-bit whole part followed by a 16-bit fraction over 65536, so a 24000-byte
     * file gives 3000 points. available() is taken as the file length, and on an exception the
     * stack trace is printed and nothing is thrown.
     */
    private void getFromAssets(String fileName, int line){
        try{
            final Activity activity = (Activity) Gbd.app;
            InputStream in = activity.getResources().getAssets().open(fileName);

            int lenght = in.available();

            byte[] buffer = new byte[lenght];

            new DataInputStream(in).readFully(buffer);
            in.close();
            CCMapPath.mPathLen[line] = lenght>>3;

            for (int i = 0; i < CCMapPath.mPathLen[line]; i++) {
                CCMapPath.mPathPoint[line][i][0] = (buffer[i<<3]&0x000000ff|buffer[(i<<3)+1]<<8&0x0000ff00) +
                		(buffer[(i<<3)+2]&0x000000ff|buffer[(i<<3)+3]<<8&0x0000ff00)/65536.f;
                CCMapPath.mPathPoint[line][i][1] = (buffer[(i<<3)+4]&0x000000ff|buffer[(i<<3)+5]<<8&0x0000ff00) +
                		(buffer[(i<<3)+6]&0x000000ff|buffer[(i<<3)+7]<<8&0x0000ff00)/65536.f;
            }
        }catch (Exception e){
            // Error occured when opening raw file for reading.
            e.printStackTrace();
        }
        return;
    }
    
    /**
     * Once the front ball is within 700 points of a line's end, draws seven markers 48 points
     * apart back from the end, plus one animated marker that steps from the seventh toward the
     * end. Its frame rate grows by 0.2 per second for every point inside the zone, so 350 points
     * in gives 70 frames per second.
     */
    private void drawWarningAnimation(float deltatime){
    	for(int line = 0; line < mLineNum; line++){
    		if(mLineTopBallPos[line] >= CCMapPath.mPathLen[line]-700){    		
    			for(int i = 1; i < 8; i++){
    				int position = CCMapPath.mPathLen[line]-i*48;
            		Gbd.canvas.writeSprite(865, CCMapPath.mPathPoint[line][position][0], CCMapPath.mPathPoint[line][position][1], CCMapPath.mPathDepth[line][position], 
            				1, 1, 1, 1, 1, 1, CCMapPath.mPathAngle[line][position]+180, false, false);
            	}
    			
    			int position = CCMapPath.mPathLen[line]-mWarningPos[line]*48;
    			Gbd.canvas.writeSprite(cWarningSprite[(int) mWarningFrm[line]], CCMapPath.mPathPoint[line][position][0], CCMapPath.mPathPoint[line][position][1], CCMapPath.mPathDepth[line][position],
    					1, 1, 1, 1, 1, 1, CCMapPath.mPathAngle[line][position]+180, false, false);
    			mWarningFrm[line] += (mLineTopBallPos[line]-(CCMapPath.mPathLen[line]-700))*0.2f*deltatime;
    			if(mWarningFrm[line] >= cWarningSprite.length){
    				// After all frames, the animated marker moves one step closer, wrapping from 1
    				// back to 7.
    				mWarningPos[line]--;
    				if(mWarningPos[line] == 0){
    					mWarningPos[line] = 7;
    				}
    				mWarningFrm[line] = 0;
    			}
    		}
    	}  	
    }
}
