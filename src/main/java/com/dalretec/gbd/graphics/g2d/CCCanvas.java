/*
 * Splits drawing into numbered canvas layers, each with its own sprite manager, text manager,
 * z-buffer depth, draw listener and camera, plus optional map managers for the lowest layers. Most
 * public methods forward to the manager of the current layer chosen by setCurCanvasLayer, so that
 * choice must be made before loading, writing or querying. Call initCanvas first, then
 * updateViewport (which creates the cameras), then begin and onDraw on each frame. The offsets,
 * the last-texture record and the camera array are static, so every canvas instance shares them.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.action.CCActionCache;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.tile.CCIsoMapData;
import com.dalretec.gbd.graphics.tile.CCMapManager;
import com.dalretec.gbd.math.Rectangle;
import com.dalretec.gbd.math.collision.CCShapeCollision;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.particle.CCParticleSystem;

public class CCCanvas {
	public final static float DepthFactor = 0.001f;
	// blend: GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
	public final static int blendSrcFunc = GL10.GL_SRC_ALPHA;
	public final static int blendDstFunc = GL10.GL_ONE_MINUS_SRC_ALPHA;

	/**
	 * Static and so shared by every canvas; the constructor resets them to zero and setTextOffset
	 * overwrites them.
	 */
	public static int mTextOffsetX = 0;
	public static int mTextOffsetY = 0;

	public static int mSpriteOffsetX = 0;
	public static int mSpriteOffsetY = 0;
	// viewport
	public Rectangle mViewRc = new Rectangle();
	/**
	 * One entry per canvas layer giving how many depth slices onDraw walks for that layer;
	 * initCanvas sets each entry to 8.
	 */
	public int mZBufferDepth[];
	public int mZBufferDepthMax = 8;

	/**
	 * Layer count from initCanvas; it bounds the loops in begin, onDraw and updateViewport and the
	 * range checks in the setters.
	 */
	public int mCanvasLayerTotal = 0;
	/**
	 * Stays 0 until initMap runs, so every map forwarder's range check fails and it does nothing
	 * or returns its default.
	 */
	public int mMapLayerTotal;
	/**
	 * Index that every forwarder uses to pick a manager; setCurCanvasLayer does not range-check
	 * it.
	 */
	public int mCurCanvasLayer = 0;

	/**
	 * Null until initMap; begin and onDraw test for null before touching it.
	 */
	public CCMapManager mMapMgr[] = null;
	public CCSpriteManager[] mSpriteMgr;
	public CCTextManager[] mTextMgr;
	/**
	 * Static; begin clears it at the start of each frame.
	 */
	public static CCTexture mLastTexture = null;
	public CCSpriteBatch cSpriteBatch = null;

	/**
	 * One listener slot per layer; onDraw skips null slots.
	 */
	public CanvasDrawListenner cDrawListenner[];

	/**
	 * Static and null until the first updateViewport, which sizes it by the layer count of the
	 * canvas making that call.
	 */
	public static OrthographicCamera[] mOrthoCamera = null;

	public CCTextManager mActionText;

	/**
	 * Created by the four-argument initCanvas; the action methods below and onDraw all go through
	 * it.
	 */
	public CCActionCache mActionCache;

	public CCCanvas() {
		// the shared offsets are reset whenever a canvas is created
		mTextOffsetX = 0;
		mTextOffsetY = 0;
		mSpriteOffsetX = 0;
		mSpriteOffsetY = 0;
	}

	/**
	 * One layer, with a batch capacity twice the per-manager sprite count: 100 sprites gives 200
	 * sprites per pass.
	 */
	public final void initCanvas(int maxTextInManager, int maxSpriteInManager) {
		initCanvas(1, maxTextInManager, maxSpriteInManager, maxSpriteInManager * 2);
	}

	public final void initCanvas(int maxTextInManager, int maxSpriteInManager, int maxSpritePerPass) {
		initCanvas(1, maxTextInManager, maxSpriteInManager, maxSpritePerPass);
	}

	/**
	 * Allocates every per-layer array, so it must run before any other instance method. Calling it
	 * again replaces the managers and loses whatever they held.
	 */
	public final void initCanvas(int maxLayer, int maxTextInManager, int maxSpriteInManager, int maxSpritePerPass) {

		mCanvasLayerTotal = maxLayer;
		cDrawListenner = new CanvasDrawListenner[maxLayer];
		cSpriteBatch = new CCSpriteBatch(maxSpritePerPass);

		mSpriteMgr = new CCSpriteManager[maxLayer];
		mTextMgr = new CCTextManager[maxLayer];
		mActionText = new CCTextManager();
		mZBufferDepth = new int[maxLayer];

		for (int i = 0; i < maxLayer; i++) {
			mSpriteMgr[i] = new CCSpriteManager();
			mSpriteMgr[i].initSprite(maxSpriteInManager);
			mTextMgr[i] = new CCTextManager();
			mTextMgr[i].initText(maxTextInManager);
			// The default depth of 8 means onDraw draws slices 0 to 7 on this layer.
			mZBufferDepth[i] = 8;
		}

		mActionCache = new CCActionCache();
	}

	/**
	 * Map layers are counted apart from canvas layers, so only layers with an index below maxLayer
	 * get a map drawn. Each manager is given its own index i.
	 */
	public final void initMap(int maxLayer, int maxMapInManager) {
		mMapLayerTotal = maxLayer;
		mMapMgr = new CCMapManager[maxLayer];
		for (int i = 0; i < maxLayer; i++) {
			mMapMgr[i] = new CCMapManager();
			mMapMgr[i].initMap(maxMapInManager, i, 0);
		}

	}

	/**
	 * Passes the layer on to the shared font cache and particle system, so their output lands on
	 * the same layer as the sprites and text written after this call.
	 */
	public final void setCurCanvasLayer(int curLayer) {
		mCurCanvasLayer = curLayer;
		Gbd.fontCache.setCurCanvasLayer(curLayer);
		Gbd.particle.setCurCanvasLayer(curLayer);
	}

	public final int getCurCanvasLayer() {
		return mCurCanvasLayer;
	}

	/**
	 * Fails while mOrthoCamera is still null, that is, before updateViewport has run.
	 */
	public final OrthographicCamera getCurCamera() {
		return mOrthoCamera[mCurCanvasLayer];
	}

	public final OrthographicCamera getCurCamera(int layer) {
		// Returns null for an index at or past the layer count; a negative index is not guarded.
		return (layer < mCanvasLayerTotal) ? mOrthoCamera[layer] : null;
	}

	public static final String getBgFileFullName(String fileName) {
		// Prefixes the name with the background folder: "sky.png" becomes "bg//sky.png".
		return "bg//" + fileName;
	}

	public final static String getSpriteFullName(String fileName) {
		return "image//" + fileName;
	}

	/**
	 * Ignored when the current layer is out of range. The value sets how many depth slices onDraw
	 * draws for this layer: 4 means slices 0 to 3.
	 */
	public final void SetZBufferDepth(int in_zBufferDepth) {
		if (mCurCanvasLayer < mCanvasLayerTotal) {
			mZBufferDepth[mCurCanvasLayer] = in_zBufferDepth;
		}
	}

	public final int getZBufferDepth() {
		return mZBufferDepth[mCurCanvasLayer];
	}

	public void setTextOffset(int in_OffsetX, int in_OffsetY) {
		mTextOffsetX = in_OffsetX;
		mTextOffsetY = in_OffsetY;
	}

	public void setSpriteOffset(int in_OffsetX, int in_OffsetY) {
		mSpriteOffsetX = in_OffsetX;
		mSpriteOffsetY = in_OffsetY;
	}

	/**
	 * The first call builds a camera per layer; later calls resize the existing ones. Each camera
	 * is centred at half the app size in integer division, e.g. 800x480 gives (400, 240) and 801
	 * gives 400, so world coordinates from 0 to the app size fill the screen.
	 */
	public void updateViewport() {
		final int screenWidth = Gbd.graphics.getAppWidth();
		final int screenHeight = Gbd.graphics.getAppHeight();

		if (mOrthoCamera == null) {
			mOrthoCamera = new OrthographicCamera[mCanvasLayerTotal];
			for (int i = 0; i < mCanvasLayerTotal; i++) {
				mOrthoCamera[i] = new OrthographicCamera(screenWidth, screenHeight);
				mOrthoCamera[i].position.set(screenWidth / 2, screenHeight / 2, 0);
			}
		} else {
			for (int i = 0; i < mCanvasLayerTotal; i++) {
				mOrthoCamera[i].updateViewport(screenWidth, screenHeight);
				mOrthoCamera[i].position.set(screenWidth / 2, screenHeight / 2, 0);
			}
		}

		// The action cache gets the same size so its drawing matches the resized screen.
		mActionCache.updateViewport(screenWidth, screenHeight);

	}

	public void resetViewPort() {
		final int screenWidth = Gbd.graphics.getAppWidth();
		final int screenHeight = Gbd.graphics.getAppHeight();
		// Sets the batch to a plain screen-sized 2D projection with depth range 0 to 100; onDraw
		// then replaces it with each layer camera's matrix in turn.
		cSpriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, screenWidth, screenHeight, 0, 100);
	}

	public final CCSpriteBatch getSpriteBatch() {
		return cSpriteBatch;
	}

	/**
	 * Starts a frame: clears the shared last-texture record, then calls begin on each layer's
	 * sprite manager, on the shared font cache and, if maps exist, on each map manager.
	 */
	public void begin() {
		mLastTexture = null;
		for (int i = 0; i < mCanvasLayerTotal; i++) {
			mSpriteMgr[i].begin();
		}

		Gbd.fontCache.begin();

		if (mMapMgr != null) {
			for (CCMapManager mgr : mMapMgr) {
				mgr.begin();
			}
		}

	}

	/**
	 * Stores the listener for the current layer only, or clears it when given null; nothing is
	 * stored if the layer is out of range.
	 */
	public final void setDrawListenner(CanvasDrawListenner listener) {
		if (mCurCanvasLayer < mCanvasLayerTotal) {
			cDrawListenner[mCurCanvasLayer] = listener;
		}
	}

	/**
	 * Layers draw in index order, so higher layers appear over lower ones. Within a layer, depth
	 * slices run from 0 upward, and each slice draws in a fixed order: map, text, listener, font,
	 * sprites, particles. Each later kind covers earlier ones in the same slice. The batch is
	 * begun and ended once per layer because the projection changes with each camera.
	 */
	public final void onDraw() {

		CCBitmapFontCache fontCache = Gbd.fontCache;
		CCParticleSystem particle = Gbd.particle;
		int fontCanvaslLayer = fontCache.getCanvasLayerTotal();
		int particleLayer = particle.getCanvasLayerTotal();

		for (int k = 0; k < mCanvasLayerTotal; k++) {

			// The camera is refreshed before its combined matrix is read, so position changes made
			// since the last frame take effect.
			mOrthoCamera[k].update();

			cSpriteBatch.setProjectionMatrix(mOrthoCamera[k].combined);
			cSpriteBatch.begin();

			for (int m = 0; m < mZBufferDepth[k]; m++) {

				// Only layers below the map layer count have a map manager.
				if (mMapMgr != null && k < mMapLayerTotal) {
					mMapMgr[k].draw(mOrthoCamera[k], cSpriteBatch, m);
				}
				mTextMgr[k].onDraw(cSpriteBatch, m);
				if (cDrawListenner[k] != null) {
					cDrawListenner[k].onDraw(m);
				}
				// The font cache and particle system may have fewer layers than the canvas; layers
				// past their counts skip them.
				if (k < fontCanvaslLayer) {
					fontCache.draw(k, cSpriteBatch, m);
				}

				mSpriteMgr[k].onDraw(cSpriteBatch, m);
				if (k < particleLayer) {
					particle.update(k, cSpriteBatch, m);
				}
			}
			cSpriteBatch.end();
		}

		// Runs after every layer's batch has ended, so transition effects draw over all layer
		// content.
		mActionCache.onDraw(cSpriteBatch);

	}

	public final void flush() {
		cSpriteBatch.flush();
	}

	/**
	 * Width and height are added to the app size rather than used alone: an app width of 800 with
	 * width 32 gives 832.
	 */
	public final void setViewRect(int left, int top, int width, int height) {
		this.mViewRc.x = left;
		this.mViewRc.y = top;
		this.mViewRc.width = Gbd.graphics.getAppWidth() + width;
		this.mViewRc.height = Gbd.graphics.getAppHeight() + height;
	}

	// ////////////////////////////////Action////////////////////////////////////////////////
	public final void initAction() {
		// Resets the action cache before a transition is started.
		mActionCache.init();
	}

	public final void actionUpdate(float deltaTime) {
		// Advances any running action by the frame time; call once per frame.
		mActionCache.update(deltaTime);
	}

	public final int getActionSyncTimerType() {
		return mActionCache.getActionSyncTimerType();
	}

	public final boolean isActionEnable() {
		return mActionCache.isActionEnable();
	}

	public final void setFadeSpeed(float speed) {
		mActionCache.setFadeSpeed(speed);
	}

	public final void startAction(CCActionType actType, int syncTimerType) {
		// The sync timer type and optional speed are passed unchanged to the action cache.
		mActionCache.startAction(actType, syncTimerType);
	}

	public void startAction(CCActionType actType, int syncTimerType, float speed) {
		mActionCache.startAction(actType, syncTimerType, speed);
	}

	public final void setCompletionListener(OnActionCompleted listener) {
		mActionCache.setCompletionListener(listener);
	}

	// ////////////////////////////////////////////hit check
	// ////////////////////////////////////////////
	public final boolean collideSpriteonSprite(int srchindex, int srcX, int srcY, int desthindex, int destX, int destY) {
		// Both indices must be non-negative or the result is false. Each sprite's box spans its
		// position minus its left or up hit extent to its position plus its right or down extent.
		// Example: src at x=100 with left 10 and right 20 spans 90 to 120; dest at x=115 with 5
		// and 5 spans 110 to 120. The x ranges overlap, so y is tested next. Both sprites come
		// from the current layer.
		if (srchindex >= 0 && desthindex >= 0) {
			boolean xResult;
			boolean yResult;
			CCSprite src = mSpriteMgr[mCurCanvasLayer].getSprite(srchindex);
			CCSprite dest = mSpriteMgr[mCurCanvasLayer].getSprite(desthindex);
			xResult = CCShapeCollision.collideSegmentonSegment(srcX - src.getXHitL(), srcX + src.getXHitR(), destX - dest.getXHitL(), destX + dest.getXHitR());
			// The y ranges are tested only after the x ranges overlap.
			if (xResult) {
				yResult = CCShapeCollision.collideSegmentonSegment(srcY - src.getYHitU(), srcY + src.getYHitD(), destY - dest.getYHitU(), destY + dest.getYHitD());
				if (yResult) {
					return true;
				}
			}
		}
		return false;
	}

	public final boolean collideRectonSprite(int srcX, int srcY, int XHitL, int XHitR, int YHitU, int YHitD, int desthindex, int destX, int destY) {
		// Same test, but the source box comes from explicit extents around (srcX, srcY) instead of
		// a loaded sprite.
		if (desthindex >= 0) {
			boolean xResult;
			boolean yResult;
			CCSprite dest = mSpriteMgr[mCurCanvasLayer].getSprite(desthindex);
			xResult = CCShapeCollision.collideSegmentonSegment(srcX - XHitL, srcX + XHitR, destX - dest.getXHitL(), destX + dest.getXHitR());
			if (xResult) {
				yResult = CCShapeCollision.collideSegmentonSegment(srcY - YHitU, srcY + YHitD, destY - dest.getYHitU(), destY + dest.getYHitD());
				if (yResult) {
					return true;
				}
			}
		}
		return false;
	}

	public final boolean collideRectonSprite(int left, int top, int right, int bottom, int desthindex, int destX, int destY) {
		// The source box is given as absolute edges; destX and destY are still widened by the
		// sprite's hit extents.
		if (desthindex >= 0) {
			boolean xResult;
			boolean yResult;
			CCSprite dest = mSpriteMgr[mCurCanvasLayer].getSprite(desthindex);
			xResult = CCShapeCollision.collideSegmentonSegment(left, right, destX - dest.getXHitL(), destX + dest.getXHitR());
			if (xResult) {
				yResult = CCShapeCollision.collideSegmentonSegment(top, bottom, destY - dest.getYHitU(), destY + dest.getYHitD());
				if (yResult) {
					return true;
				}
			}
		}
		return false;
	}

	// ////////////////////////////////////////////sprite
	// ////////////////////////////////////////////
	/**
	 * Sprite ACT begin
	 * 
	 * @param in_nameROMimage
	 */
	public final void loadACTBegin(String in_nameROMimage) {
		// Applies to the current layer's sprite manager, so set the layer before loading.
		mSpriteMgr[mCurCanvasLayer].loadACTBegin(in_nameROMimage);
	}

	/**
	 * sprite ACT end
	 */
	public final void loadACTEnd() {
		mSpriteMgr[mCurCanvasLayer].loadACTEnd();
	}

	/**
	 * load sprite resource
	 * 
	 * @param tableIndex
	 */
	public final boolean loadACT(int tableIndex) {
		// Returns the manager's result unchanged.
		return mSpriteMgr[mCurCanvasLayer].loadACT(tableIndex);
	}

	/**
	 * 初始化资源
	 * 
	 * @param tableIndex
	 */
	public final void initACT(int tableIndex) {
		mSpriteMgr[mCurCanvasLayer].initACT(tableIndex);
	}

	public final void initACT(String in_nameROMtable, int tableIndex) {
		mSpriteMgr[mCurCanvasLayer].initACT(in_nameROMtable, tableIndex);
	}

	/**
	 * free sprite resource
	 * 
	 * @param tableIndex
	 */
	public final void freeACT(int tableIndex) {
		mSpriteMgr[mCurCanvasLayer].freeACT(tableIndex);
	}

	public final void freeAll() {
		// Frees only the current layer's sprites; other layers keep theirs.
		mSpriteMgr[mCurCanvasLayer].freeAll();
	}

	public final void writeSprite(int spriteIndex, int destX, int destY, int destZ) {
		// Every writeSprite overload sends the draw to the current layer's sprite manager, which
		// draws it in the slice matching destZ during onDraw.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, destZ);
	}

	public final void writeSprite(int spriteIndex, float destX, float destY, int destZ) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, destZ);
	}

	public final void writeSprite(int spriteIndex, int destX, int destY, int destZ, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, destZ, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public final void writeSprite(int spriteIndex, float destX, float destY, int destZ, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, destZ, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public final void writeSprite(int spriteIndex, int xOffs, int yOffs, int destZ, int ax, int ay, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, ax, ay, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public final void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, int ax, int ay, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, ax, ay, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public final void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, float ax, float ay, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		// The float anchors are truncated toward zero: 2.7 becomes 2 and -1.5 becomes -1.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, (int) ax, (int) ay, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, int xOffs, int yOffs, int destZ, int left, int top, int width, int height, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, left, top, width, height, r, g, b, a, sx, sy, rotation, xFlip, yFlip);

	}

	public void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, int left, int top, int width, int height, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, left, top, width, height, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, float left, float top, float width, float height, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		// The source rectangle is truncated to ints the same way before it is forwarded.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, (int) left, (int) top, (int) width, (int) height, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, int xOffs, int yOffs, int destZ, int ax, int ay, int left, int top, int width, int height, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, ax, ay, left, top, width, height, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, int ax, int ay, int left, int top, int width, int height, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, ax, ay, left, top, width, height, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, float ax, float ay, float left, float top, float width, int height, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		// Height is already an int here; the other float values are truncated.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, (int) ax, (int) ay, (int) left, (int) top, (int) width, height, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, int xOffs, int yOffs, int destZ, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, x0, y0, x1, y1, x2, y2, x3, y3, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, x0, y0, x1, y1, x2, y2, x3, y3, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, int xOffs, int yOffs, int destZ, int ax, int ay, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, ax, ay, x0, y0, x1, y1, x2, y2, x3, y3, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public void writeSprite(int spriteIndex, float xOffs, float yOffs, int destZ, int ax, int ay, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float r, float g, float b, float a, float sx, float sy, float rotation, boolean xFlip, boolean yFlip) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIndex, xOffs, yOffs, destZ, ax, ay, x0, y0, x1, y1, x2, y2, x3, y3, r, g, b, a, sx, sy, rotation, xFlip, yFlip);
	}

	public final int getXHitL(int spriteIndex) {
		// The hit extents come from the current layer's sprite table, the same values the
		// collision methods use.
		return mSpriteMgr[mCurCanvasLayer].getXHitL(spriteIndex);
	}

	public final int getXHitR(int spriteIndex) {
		return mSpriteMgr[mCurCanvasLayer].getXHitR(spriteIndex);
	}

	public final int getYHitU(int spriteIndex) {
		return mSpriteMgr[mCurCanvasLayer].getYHitU(spriteIndex);
	}

	public final int getYHitD(int spriteIndex) {
		return mSpriteMgr[mCurCanvasLayer].getYHitD(spriteIndex);
	}

	public final int getZHitF(int spriteIndex) {
		return mSpriteMgr[mCurCanvasLayer].getZHitF(spriteIndex);
	}

	public final int getZHitB(int spriteIndex) {
		return mSpriteMgr[mCurCanvasLayer].getZHitB(spriteIndex);
	}

	public final CCSprite getSprite(int spriteIndex) {
		return mSpriteMgr[mCurCanvasLayer].getSprite(spriteIndex);
	}

	// ////////////////////////////////////////////////text/////////////////////
	public final int getTextTotal() {
		// Reads the manager's count field directly, not through a method.
		return mTextMgr[mCurCanvasLayer].mTextTotal;
	}

	// picture
	public final void loadText(String fileName, int textIndex, int depth) {
		// Places the picture at screen position (0, 0).
		loadText(fileName, textIndex, depth, 0, 0);
	}

	public final void loadText(String fileName, int textIndex, int depth, int screenX, int screenY) {
		// The second value is the layer index times 65536, e.g. 0 on layer 0 and 131072 on layer
		// 2. closeText and closeTextAll compute it the same way, so close on the same layer that
		// loaded.
		mTextMgr[mCurCanvasLayer].loadText(fileName, textIndex, mCurCanvasLayer * 65536, depth, screenX, screenY);
	}

	public final void loadText(int textWidth, int textHeight, int textIndex, int depth, int screenX, int screenY, CCPicture.Format pixelFormat) {
		mTextMgr[mCurCanvasLayer].loadText(textWidth, textHeight, textIndex, mCurCanvasLayer * 65536, depth, screenX, screenY, pixelFormat);
	}

	public final void loadTextForAction(int textWidth, int textHeight, int zBuffer) {
		// Uses the layer count rather than the current layer, so the value (196608 with three
		// layers) differs from the one every loadText call passes.
		mTextMgr[mCurCanvasLayer].loadTextForAction(textWidth, textHeight, mCanvasLayerTotal * 65536, zBuffer);
	}

	public final void closeText(int textIndex) {
		mTextMgr[mCurCanvasLayer].closeText(textIndex, mCurCanvasLayer * 65536);
	}

	public final void closeTextAll() {
		mTextMgr[mCurCanvasLayer].closeTextAll(mCurCanvasLayer * 65536);
	}

	public final void updateTexture(int textIndex, CCPicture texData, int xOffset, int yOffset) {
		mTextMgr[mCurCanvasLayer].updateTexture(textIndex, texData, xOffset, yOffset);
	}

	public final void updateTexture(int textIndex, CCPicture texData, int xOffset, int yOffset, int renderWidth, int renderHeight) {
		mTextMgr[mCurCanvasLayer].updateTexture(textIndex, texData, xOffset, yOffset, renderWidth, renderHeight);
	}

	public final void setTextVisible(int textIndex, boolean visible) {
		mTextMgr[mCurCanvasLayer].setTextVisible(textIndex, visible);
	}

	public final boolean getTextVisible(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextVisible(textIndex);
	}

	public final void setTextXVal(int textIndex, int screenX) {
		mTextMgr[mCurCanvasLayer].setTextXVal(textIndex, screenX);
	}

	public final int getTextXVal(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextXVal(textIndex);
	}

	public final void setTextYVal(int textIndex, int screenY) {
		mTextMgr[mCurCanvasLayer].setTextYVal(textIndex, screenY);
	}

	public final int getTextYVal(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextYVal(textIndex);
	}

	public final void setTextColor(int textIndex, float r, float g, float b, float a) {
		mTextMgr[mCurCanvasLayer].setTextColor(textIndex, r, g, b, a);
	}

	public final void setTextScale(int textIndex, float scaleX, float scaleY) {
		mTextMgr[mCurCanvasLayer].setTextScale(textIndex, scaleX, scaleY);
	}

	public final float getTextScaleX(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextScaleX(textIndex);
	}

	public final float getTextScaleY(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextScaleY(textIndex);
	}

	public final void setTextRotation(int textIndex, float rotate) {
		mTextMgr[mCurCanvasLayer].setTextRotation(textIndex, rotate);
	}

	public final float getTextRotation(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextRotation(textIndex);
	}

	public final void setTextFlipX(int textIndex, boolean mirror) {
		mTextMgr[mCurCanvasLayer].setTextFlipX(textIndex, mirror);
	}

	public final void setTextFlipY(int textIndex, boolean mirror) {
		mTextMgr[mCurCanvasLayer].setTextFlipY(textIndex, mirror);
	}

	public final int getTextWidth(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextWidth(textIndex);
	}

	public final int getTextHeight(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextHeight(textIndex);
	}

	public final void setTextDepth(int textIndex, int zIndex) {
		mTextMgr[mCurCanvasLayer].setTextDepth(textIndex, zIndex);
	}

	public final CCSprite getText(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getText(textIndex);
	}

	public final CCTexture getTextTexture(int textIndex) {
		return mTextMgr[mCurCanvasLayer].getTextTexture(textIndex);
	}

	// ////////////////////////////////////////////////////////////////////////////////////map
	public final void closeMap(int mapIndex) {
		// Every map forwarder below does nothing when the current layer has no map manager.
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].closeMap(mapIndex);
		}
	}

	public void initMap(int mapIndex, int mapObjectCount, int mapObjectIndexCount, int tileWidth, int tileHeight, int tileCell, int tileRow, int[] terrainSprite) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].initMap(mapIndex, mapObjectCount, mapObjectIndexCount, tileWidth, tileHeight, tileCell, tileRow, terrainSprite);
		}
	}

	public final void closeMap(int canvasIndex, int mapIndex) {
		// Takes an explicit canvas index instead of the current layer.
		if (canvasIndex < mMapLayerTotal) {
			mMapMgr[canvasIndex].closeMap(mapIndex);
		}
	}

	public final CCIsoMapData[][] getMapData(int canvasIndex, int mapIndex) {
		// Returns null when the canvas index has no map manager.
		return canvasIndex < mMapLayerTotal ? mMapMgr[canvasIndex].getMapData(mapIndex) : null;
	}

	// sprite
	public final void writeMapSprite(int spriteIndex, float destX, float destY, int zindex, int mapIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, zindex, mapIndex);
		}
	}

	public final void writeMapSprite(int spriteIndex, float destX, float destY, int zindex, float r, float g, float b, float a, float scaleX, float scaleY, float rot, boolean filpX, boolean flipY, int mapIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, zindex, r, g, b, a, scaleX, scaleY, rot, filpX, flipY, mapIndex);
		}
	}

	public final void writeMapSprite(int spriteIndex, float destX, float destY, int zindex, int ax, int ay, float r, float g, float b, float a, float scaleX, float scaleY, float rot, boolean filpX, boolean flipY, int mapIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, zindex, ax, ay, r, g, b, a, scaleX, scaleY, rot, filpX, flipY, mapIndex);
		}
	}

	public final void writeMapSprite(int spriteIndex, float destX, float destY, int zindex, float cLeft, float cTop, float cWidth, float cHeight, float r, float g, float b, float a, float scaleX, float scaleY, float rot, boolean filpX, boolean flipY, int mapIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, zindex, cLeft, cTop, cWidth, cHeight, r, g, b, a, scaleX, scaleY, rot, filpX, flipY, mapIndex);
		}
	}

	public final void writeMapSprite(int spriteIndex, float destX, float destY, int zindex, int ax, int ay, float cLeft, float cTop, float cWidth, int cHeight, float r, float g, float b, float a, float scaleX, float scaleY, float rot, boolean filpX, boolean flipY, int mapIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].writeSprite(spriteIndex, destX, destY, zindex, ax, ay, cLeft, cTop, cWidth, cHeight, r, g, b, a, scaleX, scaleY, rot, filpX, flipY, mapIndex);
		}
	}

	public final void updateMapCoord(int mapIndex, int screenX, int screenY) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].updateMapCoord(mapIndex, screenX, screenY);
		}
	}

	public final int getMapX(int mapIndex) {
		// Returns 0 when the current layer has no map, which cannot be told apart from a real 0.
		return mCurCanvasLayer < mMapLayerTotal ? mMapMgr[mCurCanvasLayer].getMapX(mapIndex) : 0;
	}

	public final int getMapY(int mapIndex) {
		return mCurCanvasLayer < mMapLayerTotal ? mMapMgr[mCurCanvasLayer].getMapY(mapIndex) : 0;
	}

	public final int getMapWidth(int mapIndex) {
		return mCurCanvasLayer < mMapLayerTotal ? mMapMgr[mCurCanvasLayer].getMapWidth(mapIndex) : 0;
	}

	public final int getMapHeight(int mapIndex) {
		return mCurCanvasLayer < mMapLayerTotal ? mMapMgr[mCurCanvasLayer].getMapHeight(mapIndex) : 0;
	}

	public final void setDispDepth(int depthOfField) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].setDispDepth(depthOfField);
		}
	}

	public final void setTerrainVisible(int mapIndex, boolean enable) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].setTerrainVisible(mapIndex, enable);
		}
	}

	public final int getAttr(int mapIndex, int grid_x, int grid_y) {
		// Returns -1 when the current layer has no map.
		return mCurCanvasLayer < mMapLayerTotal ? mMapMgr[mCurCanvasLayer].getAttr(mapIndex, grid_x, grid_y) : -1;
	}

	public final void updateAttr(int mapIndex, int grid_index_x, int grid_index_y, int attrIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].updateAttr(mapIndex, grid_index_x, grid_index_y, attrIndex);
		}
	}

	public final void setAttr(int mapIndex, int x_Cnt, int y_Cnt, int attrIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].setAttr(mapIndex, x_Cnt, y_Cnt, attrIndex);
		}
	}

	public final void updateTerrain(int mapIndex, int screenX, int screenY, int terrIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].updateTerrain(mapIndex, screenX, screenY, terrIndex);
		}
	}

	public final void setTerrain(int mapIndex, int grid_index_x, int grid_index_y, int terrainIndex) {
		if (mCurCanvasLayer < mMapLayerTotal) {
			mMapMgr[mCurCanvasLayer].setTerrain(mapIndex, grid_index_x, grid_index_y, terrainIndex);
		}
	}

	public int[] getCellAndRow(int mapIndex, int x, int y) {
		// Without a map, returns a new zero-filled two-element array rather than null.
		return mCurCanvasLayer < mMapLayerTotal ? mMapMgr[mCurCanvasLayer].getCellAndRow(mapIndex, x, y) : new int[2];
	}
}
