/*
 * Holds a set of iso map layers, each paired with a screen-space culling rectangle, and forwards
 * per-map queries and edits to the layer chosen by id. The three-argument initMap must run first
 * because it creates both arrays; the per-map initMap then sets up one layer. Each frame, begin
 * calls begin on every layer and recomputes the rectangles from map position, screen size and
 * camera zoom. writeSprite calls then cull each sprite against its target layer's rectangle before
 * queuing it, and draw renders every layer only at the matching display depth.
 */
package com.dalretec.gbd.graphics.tile;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.math.CCRect;
import com.dalretec.gbd.utils.CCDisposable;

/**
 * CCMapManager 地图管理器
 * 同时管理多个地图
 */
public class CCMapManager implements CCDisposable {
	// 地图显示深度
	private int mMapDispDepth;
	
	/**
	 * Layer whose rectangle isInDispWindow tests against; each writeSprite overload sets it before
	 * culling, and it starts at 0.
	 */
	private int mMapLayerIndex;
	
	/**
	 * One visible window per layer, same index as cIsoMap, rebuilt in begin.
	 */
	private CCRect[] cRect;
	
	private CCIsoMap[] cIsoMap;
	
	/**
	 * Allocates nLayerCount rectangles and maps; calling it again discards all earlier layers.
	 */
	public void initMap(int nLayerCount, int layerIndex, int dispDepth) {
		cRect = new CCRect[nLayerCount];
		for(int i=0; i<nLayerCount; i++) {
			cRect[i] = new CCRect();
		}
		
		cIsoMap = new CCIsoMap[nLayerCount];
		for(int i=0; i<nLayerCount; i++) {
			cIsoMap[i] = new CCIsoMap();
		}
		
		mMapDispDepth = dispDepth;
	}
	
	/**
	 * The layers' begin runs before the rectangles are rebuilt, so later writeSprite calls in the
	 * frame cull against this frame's windows.
	 */
	public void begin() {		
		for(CCIsoMap map : cIsoMap) {
			map.begin();
		}
		
		int nScreenWidth = Gbd.graphics.getAppWidth();
		int nScreenHeight = Gbd.graphics.getAppHeight();
		// Halving by shift, e.g. 800 >> 1 = 400.
		int nHalfScreenWidht = nScreenWidth>>1;
		int nHalfScreenHeight = nScreenHeight>>1;
		
		int mapIndex=0;

		// visible window of each layer, widened by the camera zoom
		for(CCRect rc : cRect) {
			int x = cIsoMap[mapIndex].getMapX();
			int y = cIsoMap[mapIndex].getMapY();
			
			// Arithmetic shift by 16 divides by 65536 rounding toward negative infinity, e.g.
			// 0x30000 becomes 3.
			x = x>>16;
			y = y>>16;
			
			OrthographicCamera camera = Gbd.canvas.getCurCamera();
			float fWindowScale = camera.zoom;
			
			// Zoom widens each side by half a screen times (zoom - 1): with an 800-wide screen, x
			// = 0 and zoom 2, left = -400 and right = 1200; at zoom 1 the window is exactly one
			// screen.
			rc.left = (int) (- x - nHalfScreenWidht * (fWindowScale-1));
			rc.right = (int) (- x + nScreenWidth + nHalfScreenWidht * (fWindowScale-1));
			rc.top = (int) (  y - nHalfScreenHeight * (fWindowScale-1));
			rc.bottom = (int) (  y + nScreenHeight + nHalfScreenHeight * (fWindowScale-1));		
			mapIndex++;
		}
		
	}		


	
	public final void setDispDepth(int d) {
		mMapDispDepth = d;
	}	
		
	
	/**
	 * Does nothing unless dispDepth equals the stored depth; each map draws with the rectangle at
	 * its own index.
	 */
	public final void draw(OrthographicCamera camera, CCSpriteBatch batch, int dispDepth){
		if(mMapDispDepth == dispDepth){
			int mapIndex = 0;
			
			for(CCIsoMap map : cIsoMap) {
				
				map.draw(batch, camera, cRect[mapIndex++]);
			}	
		}		
	}
			

	
	public final void closeMap(int mapId) {
		
	}
	
	
	/**
	 * Needs the three-argument initMap first, or cIsoMap is null.
	 */
	public void initMap(int mapId, int objectTotal, int objectIndexTotal, int tileWidth, int tileHeight, int tileCell, int tileRow, int[] terrainSprite) {
		cIsoMap[mapId].initMap(objectTotal, objectIndexTotal, tileWidth, tileHeight, tileCell, tileRow, terrainSprite);
	}	
	
	
	
	public final CCIsoMapData[][] getMapData(int mapId){
		return cIsoMap[mapId].getMapData();
	}
		
	
	/**
	 * Overlap test against the current layer's window; strict comparisons mean an edge touching
	 * the window, such as right == rc.left, still counts as visible.
	 */
	public final boolean isInDispWindow(int top, int left, int right, int bottom) {

		CCRect rc = cRect[mMapLayerIndex];
		if(right < rc.left || left > rc.right)
			return false;
		
		if(bottom < rc.top || top > rc.bottom)
			return false;
		
		return true;
	}		
	
	
	/**
	 * Rejects a negative id or a sprite not found on the canvas, then tests the sprite's bounds
	 * against the current layer's window.
	 */
	private final boolean canbeWrite(int spriteid,float x,float y) {
		if(spriteid<0) 
			return false;
		CCSprite sprite = Gbd.canvas.getSprite(spriteid);
		if(sprite==null)
			return false;
		
		// Bounds come from position, origin and the sprite's own size, e.g. 32x48 with origin (16,
		// 48) at (100, 200) gives top 152, bottom 200, left 84, right 116; the casts truncate
		// toward zero.
		int top = (int) (y -sprite.getOriginY());
		int bottom = (int) (sprite.getHeight()- sprite.getOriginY()+y);
		int left = (int) (x- sprite.getOriginX());
		int right = (int) (sprite.getWidth() - sprite.getOriginX() + x);		
		
		boolean bCanWriteable = isInDispWindow(top, left, right, bottom);
		
		if(!bCanWriteable)
			return false;
		
		return true;
	}	
	
	
	
	public final void writeSprite(int spriteId,float x, float y, int orderValue, int nLayer) {			
		// Must be set before canbeWrite so culling uses this layer's rectangle.
		mMapLayerIndex = nLayer;

		if(canbeWrite(spriteId, x, y)) {
			cIsoMap[nLayer].writeSprite(spriteId, x, y,orderValue);												
		}	
	}

	
	/**
	 * The overloads differ only in the draw arguments forwarded; culling uses the sprite's own
	 * size and origin, and their scale, rotation, offset and region arguments do not enter it.
	 */
	public final void writeSprite(int spriteId,float x, float y, int orderValue,
			float color_r, float color_g, float color_b,float color_a, float scale_x, float scale_y, float rotate,
			boolean bFilpX, boolean bFilpY, int nLayer) {
		mMapLayerIndex = nLayer;

		if(canbeWrite(spriteId, x, y)) {
			cIsoMap[nLayer].writeSprite(spriteId, x, y, orderValue, color_r, color_g, color_b, color_a,
										scale_x, scale_y, rotate, bFilpX,bFilpY);
		}
	}
	

	
	public final void writeSprite(int spriteId,float x, float y, int orderValue,
			int oX,int oY,
			float color_r, float color_g, float color_b,float color_a, float scale_x, float scale_y, float rotate,
			boolean bFilpX, boolean bFilpY, int nLayer) {
		mMapLayerIndex = nLayer;
		if(canbeWrite(spriteId, x, y)) {
			cIsoMap[nLayer].writeSprite(spriteId, x, y, orderValue,
										oX,oY,
										color_r, color_g, color_b, color_a,
										scale_x, scale_y, rotate, bFilpX, bFilpY);
		}
	}
	

	
	public final void writeSprite(int spriteId,float x, float y, int orderValue,
			float left,float top,float width,float height,
			float color_r, float color_g, float color_b,float color_a, float scale_x, float scale_y, float rotate,
			boolean bFilpX, boolean bFilpY, int nLayer) {
		mMapLayerIndex = nLayer;
		if(canbeWrite(spriteId, x, y)) {
			cIsoMap[nLayer].writeSprite(spriteId, x, y, orderValue,
					left,top,width,height,
					color_r, color_g, color_b, color_a,
					scale_x, scale_y, rotate, bFilpX, bFilpY);
		}
	}
	

	
	public final void writeSprite(int spriteId,float x, float y, int orderValue,
			int oX,int oY,
			float left,float top,float width,int height,
			float color_r, float color_g, float color_b,float color_a, float scale_x, float scale_y, float rotate,
			boolean bFilpX, boolean bFilpY, int nLayer) {
		mMapLayerIndex = nLayer;
		if(canbeWrite(spriteId, x, y)) {
			cIsoMap[nLayer].writeSprite(spriteId, x, y, orderValue,
					oX,oY,
					left,top,width,height,
					color_r, color_g, color_b, color_a,
					scale_x, scale_y, rotate, bFilpX, bFilpY);
		}
	}	

	
	/**
	 * Every per-map accessor indexes cIsoMap directly, so an id outside 0..nLayerCount-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void updateMapCoord(int mapId,int x, int z) {
		cIsoMap[mapId].setMapCoord(x,z);		 
	}
	
	public final int getMapX(int mapId) {
		return cIsoMap[mapId].getMapX();
	}
	
	public final int getMapY(int mapId) {
		return cIsoMap[mapId].getMapY();
	}	
	
	
	public final void setTerrainVisible(int  mapId , boolean bVisible) {
		cIsoMap[mapId].setTerrainVisible(bVisible);
	}	
	
	
	public final int getMapWidth(int mapId) {
		return cIsoMap[mapId].getMapWidth();
	}	
	
	
	
	public final int getMapHeight(int mapId) {
		return cIsoMap[mapId].getMapHeight();
	}	
	
	
	
	public final int getAttr(int mapId, int x, int y) {
		return cIsoMap[mapId].getAttr(x, y);
	}	
	
	
	
	public final void updateAttr(int mapId, int x, int y, int attr) {
		cIsoMap[mapId].updateAttr(x, y, attr);
	}
		
		
	
	public final void setAttr(int mapId, int cell, int row, int attr) {
		cIsoMap[mapId].setAttr(cell, row, attr);
	}
	
	
	
	public final void updateTerrain(int mapId, int x, int y, int terrainIdx) {		
		cIsoMap[mapId].updateTerrain(x,y,terrainIdx);		
	}
	
	
	
	public final void setTerrain(int mapId, int cell, int row, int terrainIdx) {
		cIsoMap[mapId].setTerrain(cell, row, terrainIdx);
	}	
		
	
	/**
	 * Returns whatever array the layer builds for the point x, y.
	 */
	public int[] getCellAndRow(int mapId, int x, int y){
		return cIsoMap[mapId].getCellAndRow(x,y);
	}	

	@Override
	public void dispose() {
		
	}

}
