/*
 * Keeps a staggered isometric tile grid and draws it under a batch of y-sorted sprites. initMap
 * builds one record per tile with its pixel origin and allocates a fixed sprite pool plus y
 * buckets. getCellAndRow turns a map pixel into a tile by testing the tile rectangle's central
 * diamond against its four corner triangles, and the attribute and terrain updaters use it. Each
 * frame the caller runs begin, queues sprites with writeSprite, then calls draw, which draws
 * terrain (when switched on) and then the queued sprites bucket by bucket. Map y grows downward
 * and is flipped against the app height when drawing, and the map offset is read with >> 16.
 */
package com.dalretec.gbd.graphics.tile;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.g2d.CCSpriteData;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.graphics.utils.CCShapeRenderer;
import com.dalretec.gbd.math.CCRect;
import com.dalretec.gbd.utils.CCDisposable;

//等角瓦片地图
public class CCIsoMap implements CCDisposable {

	/**
	 * Stored exactly as setMapCoord receives them; drawing shifts them right by 16, so only the
	 * upper bits act as a pixel offset, e.g. 3 << 16 moves the map by 3 pixels.
	 */
	private int mMapX, mMapY;// 地图起点坐标
	/**
	 * Height counts rows + 1 half tiles because rows sit half a tile apart and the last one
	 * reaches a full tile down; e.g. 10 rows of 32-pixel tiles give 11 * 16 = 176.
	 */
	private int mMapWidth, mMapHeight;// 含偏移的地图宽高

	private int mTileWidth, mTileHeight;// 瓦片尺寸

	/**
	 * cMapData is indexed [row][cell] within these bounds.
	 */
	private int mMapDataRow, mMapDataCell;// 横纵逻辑格子数

	/**
	 * A tile's terrainIndex picks an entry here, which is an id into CCSpriteManager.mSprite; the
	 * caller's array is kept, not copied.
	 */
	private int[] mTerrainSprite;// 地形的精灵

	private boolean mIsVisible; // 地图是否可见
	
	private CCIsoMapData[][] cMapData;// 地图数据

	private CCShapeRenderer cRenderer;
	public final boolean Debug = false;
	
	//地图物体排序，步骤如下：
	//1.按物体的y坐标划分到不同的渲染索引组
	//2.绘制前在每个索引组里按深度和y坐标对物体排序
	//3.按索引组的顺序渲染
	
	public CCSpriteData cObjectData[] = null;
	/**
	 * Capacity of the per-frame sprite pool and the next free slot; writeSprite drops sprites once
	 * the slot reaches the capacity.
	 */
	public int mObjectDataTotal, mCurObjectDataCount;
	/**
	 * Buckets per pixel of map height, so y * ratio spreads the map over the buckets; e.g. 88
	 * buckets over a 176-pixel map give 0.5, and y = 100 goes to bucket 50.
	 */
	public float mObjectIndexYRatio = 1;
	/**
	 * One bucket per band of y; each holds indices into cObjectData in write order until
	 * drawObjects sorts them.
	 */
	public CCIsoMapObjectIndexData cObjectIndexData[];
	public int mObjectIndexDataTotal;

	public CCIsoMap() {
		
	}
	
	/**
	 * Sets the grid size, builds and fills the tile records, then prepares the sprite pool;
	 * objectTotal bounds how many sprites one frame can queue and objectIndexTotal is the number
	 * of y buckets.
	 */
	public void initMap(int objectTotal, int objectIndexTotal, int tileWidth, int tileHeight, int tileCell, int tileRow, int terrainSprite[]) {
		
		this.mMapDataCell = tileCell;
		this.mMapDataRow = tileRow;
		this.mTileWidth = tileWidth;
		this.mTileHeight = tileHeight;
		
		this.mTerrainSprite = terrainSprite;
		
		this.mMapX = 0;// 地图原点
		this.mMapY = 0;// 地图原点
		
		mMapWidth = mMapDataCell * mTileWidth;// 地图宽
		mMapHeight = (mMapDataRow + 1) * (mTileHeight >> 1);// 地图高
				
		// Every record must exist before initMapData writes into it, so allocation comes first.
		cMapData = new CCIsoMapData[mMapDataRow][mMapDataCell];// 地图上的数据

		for (int i = 0; i < mMapDataRow; i++) {
			for (int j = 0; j < mMapDataCell; j++) {
				cMapData[i][j] = new CCIsoMapData();
			}
		}
		
		initMapData();
		
		// Runs after the grid sizes are set because the bucket ratio divides by the map height
		// they give.
		initMapOjbect(objectTotal, objectIndexTotal);
		
		mIsVisible = true;
	}
	
	/**
	 * Resets every tile to terrain 0 and attribute 0 and stores its pixel origin; e.g. with 64x32
	 * tiles, cell 2 of row 3 gets x = 2 * 64 + 32 = 160 and y = 3 * 16 = 48.
	 */
	public final void initMapData() {

		for (int i = 0; i < mMapDataRow; i++) {
			for (int j = 0; j < mMapDataCell; j++) {

				cMapData[i][j].tileCell = j;// 格子数
				cMapData[i][j].tileRow = i;// 格子数
				cMapData[i][j].terrainIndex = 0;// 格子对应的地形索引
				cMapData[i][j].tileAttr = 0;// 格子属性
				cMapData[i][j].tileX = converToStageX(j, i);
				cMapData[i][j].tileY = converToStageY(i);
			}
		}

	}
		
	/**
	 * Allocates only while cObjectData is null, so a later call just empties the pool and keeps
	 * the old capacity, bucket count and ratio.
	 */
	public final void initMapOjbect(int objectTotal, int objectIndexTotal) {
				
		mCurObjectDataCount = 0;
		
		if (cObjectData == null) {
			
			cObjectData = new CCSpriteData[objectTotal];
			
			for (int i = 0; i < objectTotal; i++) {
				cObjectData[i] = new CCSpriteData();
			}			
			
			mObjectDataTotal = objectTotal;
			
			mObjectIndexYRatio = (float) objectIndexTotal / ((mMapDataRow + 1) * (mTileHeight >> 1));
			
			mObjectIndexDataTotal = objectIndexTotal;
			
			cObjectIndexData = new CCIsoMapObjectIndexData[objectIndexTotal];
			
			for (int i = 0; i < objectIndexTotal; i++) {
				cObjectIndexData[i] = new CCIsoMapObjectIndexData();
				// Each bucket is sized for the whole pool, since every sprite of a frame may fall
				// in one band.
				cObjectIndexData[i].init(objectTotal);
			}
			
		}
	}
	
	/**
	 * Returns the live array, so the caller's edits change the map directly.
	 */
	public final CCIsoMapData[][] getMapData() {
		return cMapData;
	}

	/**
	 * Call once per frame after initMap and before writeSprite; it empties the pool and the
	 * buckets, but only while the map is visible.
	 */
	public final void begin() {
		if (mIsVisible) {
			mCurObjectDataCount = 0;
			for (CCIsoMapObjectIndexData data : cObjectIndexData) {
				data.clear();
			}
		}
	}
	
	/**
	 * Terrain goes down first so the sprites queued since begin are drawn over it.
	 */
	public final void draw(CCSpriteBatch batch, OrthographicCamera camera, CCRect viewRect) {
				
		if (mIsVisible) {	
			
			//绘制地形，并对物体排序后绘制
			
			if (mIsTerrainVisible)
			{
				drawMapTerrain(batch, camera, viewRect);
			}
			
			drawObjects(batch);
		}
	}

	/**
	 * Starts false, so no terrain is drawn until setTerrainVisible(true).
	 */
	private boolean mIsTerrainVisible = false;
	
	/**
	 * Draws only tiles near the view rect, which is passed straight to getCellAndRow and so is
	 * taken in map pixels; its corners give the range, widened by one tile before and two after,
	 * then clamped to the grid with exclusive end bounds.
	 */
	public final void drawMapTerrain(CCSpriteBatch batch, OrthographicCamera camera, CCRect viewRect) {

		if (mIsVisible) {

			// 处理地形可见性,将视口坐标反推到地图格子获得绘制地形的范围
			int vx, vy, vw, vh, vdrawx, vdrawy;
			
			int appHeight = Gbd.graphics.getAppHeight();
			// 处理地图偏移
			vdrawx = mMapX >> 16;
			vdrawy = mMapY >> 16; 			
			
			vx = viewRect.left;
			vy = viewRect.top;
			vw = viewRect.right;
			vh = viewRect.bottom;

			int viewrow[] = getCellAndRow(vx, vy);

			// The extra margins take in diamonds of neighbouring rows and cells that reach into
			// the view.
			int begincell = viewrow[0] - 1;
			int beginrow = viewrow[1] - 1;

			viewrow = getCellAndRow(vw, vh);

			int endcell = viewrow[0] + 2;
			int endrow = viewrow[1] + 2;

			if (begincell < 0)
				begincell = 0;
			if (beginrow < 0)
				beginrow = 0;
			// Once the end passes the last index it becomes the count itself, because the loops
			// stop before the end value; e.g. 20 cells give an end of at most 20.
			if (endcell > mMapDataCell - 1)
				endcell = mMapDataCell;
			if (endrow > mMapDataRow - 1)
				endrow = mMapDataRow;
			
			// Rows go top to bottom so lower rows, drawn later, cover the ones above; cells within
			// a row go right to left.
			for (int i = beginrow; i < endrow; i++) {

				for (int j = endcell - 1; j >= begincell; j--) {

					int index = cMapData[i][j].terrainIndex;

					// A negative terrain index leaves the tile blank.
					if (index < 0) 
						continue;
					
					CCSprite sprite = CCSpriteManager.mSprite[mTerrainSprite[index]];
					
					// A terrain id with no loaded sprite is skipped.
					if (sprite != null) {
						
						// The y flip turns the tile's bottom edge in downward map y into the
						// batch's upward y; e.g. app height 480, tileY 48 and 32-pixel tiles give
						// 480 - 80 = 400 before the offset is added.
						batch.draw(
										sprite.texture,
										cMapData[i][j].tileX + vdrawx,
										appHeight - (cMapData[i][j].tileY + mTileHeight) + vdrawy,
										(int) sprite.getSrcX(),
										(int) sprite.getSrcY(),
										(int) sprite.getWidth(),
										(int) sprite.getHeight());							
					}										
				}
			}
		}
	}
	
	/**
	 * Same tile walk as the view-rect version, but the range comes from the screen size and camera
	 * zoom: at zoom 1 it spans map x from -offsetX to width - offsetX and map y from offsetY to
	 * offsetY + height, the spans whose tiles land on screen once the offsets are added when
	 * drawing.
	 */
	public final void drawMapTerrain(CCSpriteBatch batch, OrthographicCamera camera) {

		if (mIsVisible) {

			// 处理地形可见性,将屏幕坐标反推到地图格子获得绘制地形的范围
			int vx, vy, vw, vh, vdrawx, vdrawy;
			
			int appHeight = Gbd.graphics.getAppHeight();
			int appWidth = Gbd.graphics.getAppWidth();
			
			float zoom = camera.zoom;
			
			// 处理地图偏移
			vdrawx = mMapX >> 16;
			vdrawy = mMapY >> 16;

			// 考虑缩放时视口的扩展
			vx = (int) (-vdrawx - ((zoom - 1.0f) * (appWidth >> 1)));
			vw = (int) (-vdrawx + (appWidth) + ((zoom - 1.0f) * (appWidth >> 1)));
			vy = (int) (+vdrawy - ((zoom - 1.0f) * (appHeight >> 1)));
			vh = (int) (+vdrawy + (appHeight) + ((zoom - 1.0f) * (appHeight >> 1)));		

			int viewrow[] = getCellAndRow(vx, vy);

			int begincell = viewrow[0] - 1;
			int beginrow = viewrow[1] - 1;

			viewrow = getCellAndRow(vw, vh);

			int endcell = viewrow[0] + 2;
			int endrow = viewrow[1] + 2;

			if (begincell < 0)
				begincell = 0;
			if (beginrow < 0)
				beginrow = 0;
			if (endcell > mMapDataCell - 1)
				endcell = mMapDataCell;
			if (endrow > mMapDataRow - 1)
				endrow = mMapDataRow;

			for (int i = beginrow; i < endrow; i++) {

				for (int j = endcell - 1; j >= begincell; j--) {

					int index = cMapData[i][j].terrainIndex;
					
					if (index < 0) continue;
					
					CCSprite sprite = CCSpriteManager.mSprite[mTerrainSprite[index]];
					
					if (sprite != null) {
							
						batch.draw(
										sprite.texture,
										cMapData[i][j].tileX + vdrawx,
										appHeight - (cMapData[i][j].tileY + mTileHeight) + vdrawy,
										(int) sprite.getSrcX(),
										(int) sprite.getSrcY(),
										(int) sprite.getWidth(),
										(int) sprite.getHeight());							
					}										
				}
			}
		}
	}

		
	/**
	 * Counts half-tile steps, since rows are half a tile apart; e.g. 32-pixel tiles and y = 50
	 * give row 3. Integer division rounds toward zero, so every y from -15 to 15 gives row 0.
	 */
	public final int converToLogicRow(int y) {
	
		int logicrow = 0;
		
		int temph = mTileHeight >> 1;
		logicrow = y / temph;

		return logicrow;
	}
	
	/**
	 * Removes the half-tile shift of odd rows before dividing, so it maps into tile rectangles,
	 * not diamonds; e.g. 64-pixel tiles, x = 170 and row 3 give (170 - 32) / 64 = 2.
	 */
	public final int converToLogicCell(int x, int row) {
		
		int logiccell = 0;
			
		int tempw = mTileWidth >> 1;
		
		logiccell = (x - (row & 1) * tempw) / mTileWidth;
		
		return logiccell;
	}
	
	/**
	 * Odd rows shift right by half a tile; the result is the left edge of the tile's bounding
	 * rectangle and is where terrain is drawn.
	 */
	public final int converToStageX(int cell, int row)
	{
		int x = 0;
		
		int tempw = mTileWidth >> 1;
		x = cell * mTileWidth +  (row & 1) * tempw;
			
		return x;
	}
	
	/**
	 * Top edge of the row's bounding rectangle; rows step by half a tile height.
	 */
	public final int converToStageY(int row)
	{
		int y = 0;
			
		int temph = mTileHeight >> 1;
	
		y = row * temph; 
		return y;
	}
	
	public final void setMapCoord(int x, int y)
	{
		this.mMapX = x;
		this.mMapY = y;
		
	}
	
	public final int getMapX()
	{
		return this.mMapX;
	}
	
	public final int getMapY()
	{
		return this.mMapY;
	}
	
	public final int getMapWidth()
	{
		return this.mMapWidth;
	}
	
	public final int getMapHeight()
	{
		return this.mMapHeight;
	}
	
	public final void setTerrainVisible(boolean visible)
	{
		this.mIsTerrainVisible = visible;
	}	
		
	/**
	 * Returns -1 when the cell or row is off the grid instead of reading the array.
	 */
	public final int getAttr(int cell, int row) {
		int attr = -1;
		if (row < 0 || cell < 0 || row >= mMapDataRow || cell >= mMapDataCell) return attr;
		attr = cMapData[row][cell].tileAttr;
		return attr;
	}
	
	/**
	 * Takes a map pixel and writes to the tile found by getCellAndRow; points left of or above the
	 * grid resolve to a negative cell or row and are ignored, while points past the far edges come
	 * back clamped to the last cell or row.
	 */
	public final void updateAttr(int x, int y, int attr)
	{
		int rowcell[] = getCellAndRow(x, y);
		
		int cell = rowcell[0];
		int row = rowcell[1];
		
		if (row < 0 || cell < 0) return;				
	
		cMapData[row][cell].tileAttr = attr;
	}
	
	/**
	 * No bounds check: cell and row must lie inside the grid or Java throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void setAttr(int cell, int row, int attr)
	{
		cMapData[row][cell].tileAttr = attr;
	}	
	
	/**
	 * Works like updateAttr but sets the terrain index; the upper clamps keep a pixel past the far
	 * edges on the last cell or row.
	 */
	public final void updateTerrain(int x, int y, int terrainIndex)
	{
		int rowcell[] = getCellAndRow(x, y);
		
		int cell = rowcell[0];
		int row = rowcell[1];
		
		if (cell > mMapDataCell - 1)
			cell = mMapDataCell - 1;
		
		if (row > mMapDataRow - 1)
			row = mMapDataRow - 1;
		
		if (row < 0 || cell < 0) return;	
			
		cMapData[row][cell].terrainIndex = terrainIndex;
	}
	
	/**
	 * Same in-grid precondition as setAttr; a negative index leaves the tile blank when drawn.
	 */
	public final void setTerrain(int cell, int row, int terrainIndex)
	{
		cMapData[row][cell].terrainIndex = terrainIndex;
	}
	
	/**
	 * Returns {cell, row} for a map pixel. The first guess is the even-row tile rectangle found by
	 * dividing by the tile size and doubling the row; the point is then tested against the
	 * rectangle's four corner triangles, which belong to odd-row neighbours, and the result moves
	 * to that neighbour.
	 */
	public int[] getCellAndRow(int x, int y)
	{
		int cell = -1;
		int row = -1;
		
		// 先按瓦片矩形粗略得出格子（行数按半行计算，所以乘2）
		row = y / mTileHeight;	
		row *= 2;				
		
		cell = x / mTileWidth;
		
		// rowcell keeps the unclamped guess; the clamped cell and row are used only to read the
		// guessed tile's origin.
		int rowcell[] = {cell, row};
		
		// A point left of or above the map returns the raw negative guess without correction.
		if (cell < 0 || row < 0)
			return rowcell;
		
		if (cell > mMapDataCell - 1)
			cell = mMapDataCell - 1;
		
		if (row > mMapDataRow - 1)
			row = mMapDataRow - 1;
				
		{	
			// 再根据点落在瓦片矩形四个角的三角形中的哪一个修正格子
			int dx = x - cMapData[row][cell].tileX;
			int dy = y - cMapData[row][cell].tileY;
			
			int tx[] = new int[3];
			int ty[] = new int[3];
			
			tx[0] = 0;
			tx[1] = mTileWidth >> 1;
			tx[2] = 0;
			
			ty[0] = 0;
			ty[1] = 0;
			ty[2] = mTileHeight >> 1;
						
			// Top-left triangle: odd row above, one cell left. E.g. 64x32 tiles and point (10, 5):
			// the guess is (0, 0), 10/32 + 5/16 < 1 puts it here, and the result is (-1, -1).
			if (isInsideTriangle(dx, dy,
					tx,
					ty)) 
			{
				rowcell[0] -= 1;
				rowcell[1] -= 1;
			}
			else
			{										
				tx[0] = (mTileWidth >> 1);
				tx[1] = mTileWidth;
				tx[2] = mTileWidth;
				
				ty[0] = 0;
				ty[1] = 0;
				ty[2] = (mTileHeight >> 1);
							
				// Top-right triangle: odd row above, same cell.
				if (isInsideTriangle(dx, dy,
						tx,
						ty)) 
				{
					rowcell[1] -= 1;
				}
				else
				{				
					tx[0] = mTileWidth;
					tx[1] = mTileWidth;
					tx[2] = (mTileWidth >> 1);
					
					ty[0] = (mTileHeight >> 1);
					ty[1] = (mTileHeight);
					ty[2] = (mTileHeight);
					
					// Bottom-right triangle: odd row below, same cell.
					if (isInsideTriangle(dx, dy,
							tx,
							ty)) 
					{
						rowcell[1] += 1;
					}
					else
					{
						tx[0] = 0;
						tx[1] = (mTileWidth >> 1);
						tx[2] = 0;
						
						ty[0] = (mTileHeight >> 1);
						ty[1] = (mTileHeight);
						ty[2] = (mTileHeight);
									
						// Bottom-left triangle: odd row below, one cell left; e.g. point (70, 30)
						// guesses (1, 0) with dx 6 and dy 30, lands here and gives (0, 1). A point
						// in none of the four stays in the central diamond, and points on a
						// triangle edge count as outside.
						if (isInsideTriangle(dx, dy,
								tx,
								ty)) 
						{
							rowcell[0] -= 1;
							rowcell[1] += 1;
						}
					}				
				}
			}					
		}
		
		// Corrections can step past the last cell or row, so they are clamped again; the lower
		// side stays open and callers must handle -1.
		if (rowcell[0] > mMapDataCell - 1)
			rowcell[0] = mMapDataCell - 1;
		
		if (rowcell[1] > mMapDataRow - 1)
			rowcell[1] = mMapDataRow - 1;
			
		return rowcell;
	}
		
	// 用重心坐标判断点是否在三角形内
	public static boolean isInsideTriangle(int cx, int cy, int[] x, int[] y) {
		// Solves point - x[0] = u * (third - first vertex) + v * (second - first vertex) and
		// accepts only strictly positive u and v with u + v < 1, so edge points fail. E.g.
		// triangle (0,0), (32,0), (0,16) and point (10,5) give u = v = 0.3125. A degenerate
		// triangle makes denom zero, and the resulting infinite or NaN weights fail the test.
		boolean isin = false;
		float u, v, w;

		float p0x = x[2] - x[0];
		float p0y = y[2] - y[0];
		float p1x = x[1] - x[0];
		float p1y = y[1] - y[0];
		float p2x = cx - x[0];
		float p2y = cy - y[0];

		float dot00 = p0x * p0x + p0y * p0y;
		float dot01 = p0x * p1x + p0y * p1y;
		float dot02 = p0x * p2x + p0y * p2y;
		float dot11 = p1x * p1x + p1y * p1y;
		float dot12 = p1x * p2x + p1y * p2y;

		float denom = dot00 * dot11 - dot01 * dot01;
		
		float inverseDeno = 1;
		inverseDeno /= denom;
		
		u = (dot11 * dot02 - dot01 * dot12) * inverseDeno;
		v = (dot00 * dot12 - dot01 * dot02) * inverseDeno;
		w = u + v;

		if (u > 0 && v > 0 && w < 1)
			isin = true;

		return isin;
	}
	
	// 屏幕坐标转换地图坐标
	public static final int converMapXToLogic(int x, float camerazoom) {

		int convertx = 0;

		// Adds (zoom - 1) times half the app width; e.g. x = 100, zoom 2 and width 800 give 500,
		// the negation of the vx that the camera version of drawMapTerrain computes for offset
		// 100.
		convertx = (int) (x + ((camerazoom - 1.0f) * (Gbd.graphics
				.getAppWidth() / 2)));

		return convertx;
	}

	public static final int converMapYToLogic(int y, float camerazoom) {

		int converty = 0;

		// Equals vy in the camera version of drawMapTerrain for offset y.
		converty = (int) (y - ((camerazoom - 1.0f) * (Gbd.graphics
				.getAppHeight() / 2)));

		return converty;
	}

	public static final int converMapEndXToLogic(int ex, float camerazoom) {

		int convertx = 0;

		// Equals vw in the camera version of drawMapTerrain for offset ex.
		convertx = (int) (-ex + (Gbd.graphics.getAppWidth()) + ((camerazoom - 1.0f) * (Gbd.graphics
				.getAppWidth() / 2)));

		return convertx;
	}

	public static final int converMapEndYToLogic(int ey, float camerazoom) {

		int converty = 0;

		// Equals vh in the camera version of drawMapTerrain for offset ey.
		converty = (int) (ey + (Gbd.graphics.getAppHeight()) + ((camerazoom - 1.0f) * (Gbd.graphics
				.getAppHeight() / 2)));

		return converty;
	}
	
	/**
	 * Queues a sprite with white tint, full alpha, unit scale, no rotation and no flip.
	 */
	public final void writeSprite(int spriteId, float x, float y, int depth)
	{
		writeSprite(spriteId, x, y, depth, 1, 1, 1, 1, 1, 1, 0, false, false);
	}
	
	/**
	 * Fills the next pooled record and files it in a y bucket; when the pool is full the sprite is
	 * dropped silently. Rotation is stored as 360 - rotation, e.g. 90 becomes 270.
	 */
	public final void writeSprite(int spriteId, float x, float y, int depth, float Red, float Green, float Blue, float Alpha, float scalex, float scaley, float rotation, boolean flipx, boolean flipy)
	{
		if (mCurObjectDataCount >= mObjectDataTotal)
			return;
		
		cObjectData[mCurObjectDataCount].mSpriteId = spriteId;
		cObjectData[mCurObjectDataCount].mX = x;
		cObjectData[mCurObjectDataCount].mY = y;
		cObjectData[mCurObjectDataCount].mDepth = depth;
		
		cObjectData[mCurObjectDataCount].mAlpha = Alpha;
		cObjectData[mCurObjectDataCount].mRed = Red;
		cObjectData[mCurObjectDataCount].mGreen = Green;
		cObjectData[mCurObjectDataCount].mBlue = Blue;
		cObjectData[mCurObjectDataCount].mRotation = 360 - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipx;
		cObjectData[mCurObjectDataCount].mFlipY = flipy;
	
		cObjectData[mCurObjectDataCount].mScaleX = scalex;
		cObjectData[mCurObjectDataCount].mScaleY = scaley;
		
		// Size mode 0 draws the sprite's whole source region, and with no assigned origin
		// drawObjects uses the sprite's own origin.
		cObjectData[mCurObjectDataCount].mIsCustomSize = 0;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = false;
		
		
		// Bucketed by the raw map y, the same value the sort compares.
		setObjectIndexData((y), mCurObjectDataCount);
		
		// Advances only after bucketing, since the bucket stores this slot's index.
		mCurObjectDataCount++;
	}

	/**
	 * Takes an origin in sprite pixels, which drawObjects uses instead of the sprite's own origin.
	 */
	public final void writeSprite(int spriteId, float x, float y, int depth, int originX, int originY, float Red, float Green, float Blue, float Alpha, float scalex, float scaley, float rotation, boolean flipx, boolean flipy)
	{
		if (mCurObjectDataCount >= mObjectDataTotal)
			return;
		
		cObjectData[mCurObjectDataCount].mSpriteId = spriteId;
		cObjectData[mCurObjectDataCount].mX = x;
		cObjectData[mCurObjectDataCount].mY = y;
		cObjectData[mCurObjectDataCount].mDepth = depth;
		
		cObjectData[mCurObjectDataCount].mAlpha = Alpha;
		cObjectData[mCurObjectDataCount].mRed = Red;
		cObjectData[mCurObjectDataCount].mGreen = Green;
		cObjectData[mCurObjectDataCount].mBlue = Blue;
		cObjectData[mCurObjectDataCount].mRotation = 360 - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipx;
		cObjectData[mCurObjectDataCount].mFlipY = flipy;
	
		cObjectData[mCurObjectDataCount].mScaleX = scalex;
		cObjectData[mCurObjectDataCount].mScaleY = scaley;
		
		cObjectData[mCurObjectDataCount].mIsCustomSize = 0;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = true;
		
		cObjectData[mCurObjectDataCount].mOriginX = originX;
		cObjectData[mCurObjectDataCount].mOriginY = originY;
		
		setObjectIndexData((y), mCurObjectDataCount);
		
		mCurObjectDataCount++;
	}	
	
	/**
	 * Draws only part of the source: truncateX and truncateY pick the corner in the texture, and
	 * truncateWidth and truncateHeight size both the source region and the drawn quad.
	 */
	public final void writeSprite(int spriteId, float x, float y, int depth, float truncateX, float truncateY, float truncateWidth, float truncateHeight,float Red, float Green, float Blue, float Alpha, float scalex, float scaley, float rotation, boolean flipx, boolean flipy)
	{
		if (mCurObjectDataCount >= mObjectDataTotal)
			return;
		
		cObjectData[mCurObjectDataCount].mSpriteId = spriteId;
		cObjectData[mCurObjectDataCount].mX = x;
		cObjectData[mCurObjectDataCount].mY = y;
		cObjectData[mCurObjectDataCount].mDepth = depth;
		
		cObjectData[mCurObjectDataCount].mAlpha = Alpha;
		cObjectData[mCurObjectDataCount].mRed = Red;
		cObjectData[mCurObjectDataCount].mGreen = Green;
		cObjectData[mCurObjectDataCount].mBlue = Blue;
		cObjectData[mCurObjectDataCount].mRotation = 360 - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipx;
		cObjectData[mCurObjectDataCount].mFlipY = flipy;
	
		cObjectData[mCurObjectDataCount].mScaleX = scalex;
		cObjectData[mCurObjectDataCount].mScaleY = scaley;
		
		cObjectData[mCurObjectDataCount].mX1 = truncateX;
		cObjectData[mCurObjectDataCount].mY1 = truncateY;
		cObjectData[mCurObjectDataCount].mX2 = truncateWidth;
		cObjectData[mCurObjectDataCount].mY2 = truncateHeight;
		cObjectData[mCurObjectDataCount].mIsCustomSize = 1;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = false;
		setObjectIndexData((y), mCurObjectDataCount);
		
		mCurObjectDataCount++;
	}

	/**
	 * Combines the assigned origin with the partial source region.
	 */
	public final void writeSprite(int spriteId, float x, float y, int depth, int originX, int originY, float truncateX, float truncateY, float truncateWidth, int truncateHeight,float Red, float Green, float Blue, float Alpha, float scalex, float scaley, float rotation, boolean flipx, boolean flipy)
	{
		if (mCurObjectDataCount >= mObjectDataTotal)
			return;
		
		cObjectData[mCurObjectDataCount].mSpriteId = spriteId;
		cObjectData[mCurObjectDataCount].mX = x;
		cObjectData[mCurObjectDataCount].mY = y;
		cObjectData[mCurObjectDataCount].mDepth = depth;
		
		cObjectData[mCurObjectDataCount].mAlpha = Alpha;
		cObjectData[mCurObjectDataCount].mRed = Red;
		cObjectData[mCurObjectDataCount].mGreen = Green;
		cObjectData[mCurObjectDataCount].mBlue = Blue;
		cObjectData[mCurObjectDataCount].mRotation = 360 - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipx;
		cObjectData[mCurObjectDataCount].mFlipY = flipy;
	
		cObjectData[mCurObjectDataCount].mScaleX = scalex;
		cObjectData[mCurObjectDataCount].mScaleY = scaley;
		
		cObjectData[mCurObjectDataCount].mX1 = truncateX;
		cObjectData[mCurObjectDataCount].mY1 = truncateY;
		cObjectData[mCurObjectDataCount].mX2 = truncateWidth;
		cObjectData[mCurObjectDataCount].mY2 = truncateHeight;
		cObjectData[mCurObjectDataCount].mIsCustomSize = 1;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = true;
		
		cObjectData[mCurObjectDataCount].mOriginX = originX;
		cObjectData[mCurObjectDataCount].mOriginY = originY;	
		
		setObjectIndexData((y), mCurObjectDataCount);
		
		mCurObjectDataCount++;
	}
		
	/**
	 * The bucket is y times the ratio, truncated and clamped, so sprites above the map share
	 * bucket 0 and those below share the last; e.g. ratio 0.5 puts y = 100 and y = 101 in bucket
	 * 50 and y = -20 in bucket 0.
	 */
	public final void setObjectIndexData(float y, int objectIndex)
	{		
		int yIndex = 0;
		
		yIndex = (int)(mObjectIndexYRatio * y);
		if (yIndex < 0)
			yIndex = 0;
		if (yIndex > mObjectIndexDataTotal - 1)
			yIndex = mObjectIndexDataTotal - 1;
		
		cObjectIndexData[yIndex].writeObjectIndex(objectIndex);
	}
	
	/**
	 * Bubble sorts each bucket in place into ascending depth, then ascending y among equal depths.
	 * The second branch runs only when the first depth is not greater, so its >= test holds only
	 * for equal depths. Buckets are never reordered, so a sprite in a later bucket draws over all
	 * sprites in earlier ones whatever its depth.
	 */
	private final void sortObjectIndexData()
	{
		for (int i = 0; i < mObjectIndexDataTotal; i++)
		{
			for (int k = cObjectIndexData[i].mCurWriteCount; k > 0; k--)
			{
				for (int j = 0; j < k - 1; j++)
				{
					int first = cObjectIndexData[i].mObjectIndex[j];
					int second = cObjectIndexData[i].mObjectIndex[j + 1];
							
					if (cObjectData[first].mDepth > cObjectData[second].mDepth)
					{
						int swap  = cObjectIndexData[i].mObjectIndex[j];
						
						cObjectIndexData[i].mObjectIndex[j] = cObjectIndexData[i].mObjectIndex[j + 1];
						cObjectIndexData[i].mObjectIndex[j + 1] = swap;
					}
					else if (cObjectData[first].mY > cObjectData[second].mY)
					{
						if (cObjectData[first].mDepth >= cObjectData[second].mDepth)
						{
							int swap  = cObjectIndexData[i].mObjectIndex[j];
							
							cObjectIndexData[i].mObjectIndex[j] = cObjectIndexData[i].mObjectIndex[j + 1];
							cObjectIndexData[i].mObjectIndex[j + 1] = swap;
						}
					}
				}
			}
		}
	}
		
	/**
	 * Sorts, then draws buckets in ascending y and each bucket in sorted order, so later sprites
	 * cover earlier ones. Every queued sprite id must have a non-null entry in
	 * CCSpriteManager.mSprite, since it is read without a check.
	 */
	private final void drawObjects(CCSpriteBatch batch) {
		
		sortObjectIndexData();
		
		int appHeight = Gbd.graphics.getAppHeight();
		
		int mapX = mMapX >> 16;
		int mapY = mMapY >> 16;
				
		for (int i = 0; i < mObjectIndexDataTotal; i++)
		{
			for (int j = 0; j < cObjectIndexData[i].mCurWriteCount; j++)
			{
				int index = cObjectIndexData[i].mObjectIndex[j];
				int id = cObjectData[index].mSpriteId;
		
				batch.setColor(cObjectData[index].mRed, cObjectData[index].mGreen, cObjectData[index].mBlue, cObjectData[index].mAlpha);
				
				float originX;
				
				// Flipping mirrors the pivot across the sprite; e.g. width 64 and origin 10 give
				// 54.
				if (!cObjectData[index].mFlipX)
				{
					originX = cObjectData[index].mIsAssignOrigin ? cObjectData[index].mOriginX : CCSpriteManager.mSprite[id].getOriginX();
				}
				else
				{
					originX = CCSpriteManager.mSprite[id].getWidth() - (cObjectData[index].mIsAssignOrigin ? cObjectData[index].mOriginX : CCSpriteManager.mSprite[id].getOriginX());
				}
				
				float originY;
				
				if (!cObjectData[index].mFlipY)
				{
					originY = cObjectData[index].mIsAssignOrigin ? cObjectData[index].mOriginY : CCSpriteManager.mSprite[id].getOriginY();
				}
				else
				{
					originY = CCSpriteManager.mSprite[id].getHeight() - (cObjectData[index].mIsAssignOrigin ? cObjectData[index].mOriginY : CCSpriteManager.mSprite[id].getOriginY());
				}
						
				// Mode 0 draws the full source and mode 1 the stored region; any other value draws
				// nothing. The origin choice is already folded into originX and originY.
				switch (cObjectData[index].mIsCustomSize)
				{
				case 0:
					if (!cObjectData[index].mIsAssignOrigin)
					{
						// x puts the origin at mX; y converts to the upward axis so the origin
						// lands at appHeight - mY, e.g. app height 480, mY 100, originY 20 and
						// height 64 give a bottom edge at 480 - 144 = 336 and the origin at 380.
						// The pivot is measured from the bottom, hence height - originY.
						batch.draw(CCSpriteManager.mSprite[id].getTexture(),
								mapX + (cObjectData[index].mX
										- originX),
										mapY +
										(appHeight - (cObjectData[index].mY - originY + CCSpriteManager.mSprite[id].getHeight())),
										originX,
										CCSpriteManager.mSprite[id].getHeight() -
											originY,
										CCSpriteManager.mSprite[id].getWidth(),										
										CCSpriteManager.mSprite[id].getHeight(),
										cObjectData[index].mScaleX,
										cObjectData[index].mScaleY,
										cObjectData[index].mRotation,
										(int) CCSpriteManager.mSprite[id].getSrcX(),
										(int) CCSpriteManager.mSprite[id].getSrcY(),
										(int) CCSpriteManager.mSprite[id].getWidth(),
										(int) CCSpriteManager.mSprite[id].getHeight(),
										cObjectData[index].mFlipX,
										cObjectData[index].mFlipY);										
							
					}
					else
					{
						batch.draw(CCSpriteManager.mSprite[id].getTexture(),
								mapX + (cObjectData[index].mX
										- originX),
										mapY +
										(appHeight - (cObjectData[index].mY - originY + CCSpriteManager.mSprite[id].getHeight())),
										originX,
										CCSpriteManager.mSprite[id].getHeight() -
											originY,
										CCSpriteManager.mSprite[id].getWidth(),										
										CCSpriteManager.mSprite[id].getHeight(),
										cObjectData[index].mScaleX,
										cObjectData[index].mScaleY,
										cObjectData[index].mRotation,
										(int) CCSpriteManager.mSprite[id].getSrcX(),
										(int) CCSpriteManager.mSprite[id].getSrcY(),
										(int) CCSpriteManager.mSprite[id].getWidth(),
										(int) CCSpriteManager.mSprite[id].getHeight(),
										cObjectData[index].mFlipX,
										cObjectData[index].mFlipY);														
					}
					break;
				case 1:
					if (!cObjectData[index].mIsAssignOrigin)
					{
						// Size and source come from the stored region, while the y position still
						// uses the full sprite height.
						batch.draw(CCSpriteManager.mSprite[id].getTexture(),
								mapX + (cObjectData[index].mX - originX), 
								mapY + (appHeight - (cObjectData[index].mY - originY + CCSpriteManager.mSprite[id].getHeight())),
								originX,
								CCSpriteManager.mSprite[id].getHeight() - originY,
								cObjectData[index].mX2,
								cObjectData[index].mY2,
								cObjectData[index].mScaleX, 
								cObjectData[index].mScaleY, 
								cObjectData[index].mRotation,
								(int) cObjectData[index].mX1, 
								(int) cObjectData[index].mY1, 
								(int) cObjectData[index].mX2,
								(int) cObjectData[index].mY2,
								cObjectData[index].mFlipX,
								cObjectData[index].mFlipY);					
					}
					else
					{
						batch.draw(CCSpriteManager.mSprite[id].getTexture(),
								mapX + (cObjectData[index].mX - originX), 
								mapY + (appHeight - (cObjectData[index].mY - originY + CCSpriteManager.mSprite[id].getHeight())),
								originX,
								CCSpriteManager.mSprite[id].getHeight() - originY,
								cObjectData[index].mX2,
								cObjectData[index].mY2,
								cObjectData[index].mScaleX, 
								cObjectData[index].mScaleY, 
								cObjectData[index].mRotation,
								(int) cObjectData[index].mX1, 
								(int) cObjectData[index].mY1, 
								(int) cObjectData[index].mX2,
								(int) cObjectData[index].mY2,
								cObjectData[index].mFlipX,
								cObjectData[index].mFlipY);
					}		
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Drops only the tile records; the sprite pool stays, and later calls that read the grid throw
	 * NullPointerException until initMap runs again.
	 */
	@Override
	public void dispose() {
		cMapData = null;
	}
}
