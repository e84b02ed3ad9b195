/*
 * Splits bitmap-font text into a fixed number of CCBitmapFontLayer instances and routes calls to
 * them. A caller picks a layer with setCurCanvasLayer, then loads fonts, writes strings and
 * measures text on that layer; draw takes its layer explicitly, while begin and dispose act on
 * every layer. A current layer at or past the total makes the routed calls do nothing, and the
 * bounds getters then return a new empty TextBounds. Before init the total is 0, so every routed
 * call is ignored and begin and dispose loop zero times.
 */
package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

public class CCBitmapFontCache implements CCDisposable{
	
	private int mCanvasLayerTotal = 0;
	private int mCurCanvasLayer = 0;
	
	private CCBitmapFontLayer[] cache = null;
	
	public CCBitmapFontCache(){
		
	}
	
	/**
	 * Single-layer form: the same as calling init(1, numberOfChar, fontNumber, stringNumber).
	 */
	public void init(int numberOfChar,int fontNumber,int stringNumber){
		init(1, numberOfChar, fontNumber, stringNumber);
	}
	
	public void init(int numberOfLayers,int numberOfChar,int fontNumber,int stringNumber){
		// Only the first init allocates layers; later calls keep the existing layers and sizes,
		// whatever arguments they pass.
		if(cache != null){
			return;
		}
		
		mCanvasLayerTotal = numberOfLayers;
		
		cache = new CCBitmapFontLayer[numberOfLayers];
		for(int i = 0;i < numberOfLayers;i ++){
			cache[i] = new CCBitmapFontLayer();
			cache[i].init(numberOfChar,fontNumber,stringNumber);
		}
		
	}
	/**
	 * The value is not checked here; an index at or past getCanvasLayerTotal() is caught by the
	 * routed methods, which then skip their work.
	 */
	public final void setCurCanvasLayer(int curCanvasLayer){
		this.mCurCanvasLayer = curCanvasLayer;
	}
	public final int getCurCanvasLayer(){
		return mCurCanvasLayer;
	}
	
	public final int getCanvasLayerTotal(){
		return mCanvasLayerTotal;
	}
	
	public final void begin(){
		for(int i = 0;i < mCanvasLayerTotal;i ++){
			cache[i].begin();
		}
	}
	
	public final void setVisible(boolean isVisible){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			cache[mCurCanvasLayer].setVisible(isVisible);
		}
	}
	
	/**
	 * Draws from the given layer rather than the current one, so a caller can render each layer in
	 * turn without changing mCurCanvasLayer.
	 */
	public final void draw(int layerID,CCSpriteBatch batch,int depthValue){
		if(layerID< this.mCanvasLayerTotal){
			cache[layerID].draw(batch, depthValue);
		}
	}
	
	public final void loadFont(FileHandle fontFileName, FileHandle imageFileName, int fontID, boolean isMipMap){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			cache[mCurCanvasLayer].loadFont(fontFileName, imageFileName, fontID, isMipMap);
		}
	}
	
	public final void unloadFont(int fontID){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			cache[mCurCanvasLayer].unloadFont(fontID);
		}
	}
	
	public final void writeString(CharSequence disWords,int fontID,int x,int y,int depth,float red,float green,float blue,float alpha,float scaleX,float scaleY,CCBitmapFont.HAlignment hAlignment){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			cache[mCurCanvasLayer].writeString(disWords, fontID, x, y, depth, red, green, blue, alpha, scaleX, scaleY, hAlignment);
		}
	}
	
	public final void writeString(CharSequence disWords,int fontID,int x,int y,int depth,CCBitmapFont.HAlignment hAlignment){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			cache[mCurCanvasLayer].writeString(disWords, fontID, x, y, depth, hAlignment);
		}
	}
	
	public final CCBitmapFont.TextBounds getBounds(CharSequence disWords,int fontID,int start,int end){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			return cache[mCurCanvasLayer].getBounds(disWords, fontID, start, end);
		}
		return new CCBitmapFont.TextBounds();
	}
	
	public final CCBitmapFont.TextBounds getMultiLineBounds(CharSequence disWords,int fontID){
		if(mCurCanvasLayer< this.mCanvasLayerTotal){
			return cache[mCurCanvasLayer].getMultiLineBounds(disWords, fontID);
		}
		return new CCBitmapFont.TextBounds();
	}
	
	@Override
	public void dispose(){
		for(int i = 0;i < mCanvasLayerTotal;i ++){
			cache[i].dispose();
		}
	}
	
}
