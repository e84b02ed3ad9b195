/*
 * Collects the strings written during a frame into one shared StringBuffer and draws them later
 * with per-font CCBitmapFont objects. init sizes the font table and a fixed pool of StringData
 * records. begin clears the buffer and counters, writeString appends text and fills the next
 * record with its span, position, colour, scale and depth, and draw renders the records whose
 * depth matches. mIsVisible gates begin, writeString, draw and loadFont, and it also marks the
 * layer as already initialised.
 */
package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

public class CCBitmapFontLayer implements CCDisposable {
	
	private boolean mIsVisible = false;
	private int mDrawingNumberOfString = 0;
	private int mDrawedNumberOfString = 0;
	private int mNumberOfString = 0;
	
	private StringBuffer mStringBuffer = null;
	private FontData mFontData[] = null;
	private StringData mStringData[] = null;
	
	public CCBitmapFontLayer(){
		
	}
	public void init(int nLengthAllString,int nNumberOfFont, int nNumberOfString){
		
		// init runs only while mIsVisible is false and then sets it true, so a second call on a
		// visible layer keeps the first sizes.
		if(mIsVisible == true)
			return;
		mIsVisible = true;
		
		mStringBuffer = new StringBuffer(nLengthAllString);
		mFontData = new FontData[nNumberOfFont];
		
		for(int i = 0; i < nNumberOfFont; i++){
			mFontData[i] = new FontData(null);
		}
		
		mNumberOfString = nNumberOfString;
		mStringData = new StringData[mNumberOfString];
		for(int i = 0;i < mNumberOfString;i ++){
			mStringData[i] = new StringData();
		}
		
	}
	
	public final void setVisible(boolean isVisible){
		mIsVisible = isVisible;
	}
	
	public final void begin(){
		if(mIsVisible == false){
			return;
		
		}
		// Emptying the buffer and both counters makes the next writeString start again at offset 0
		// and record 0; a hidden layer skips this and keeps its strings.
		mStringBuffer.delete(0, mStringBuffer.length());
		mDrawedNumberOfString = 0;
		mDrawingNumberOfString = 0;
	}
	
	public final void draw(CCSpriteBatch spriteBatch,int depthValue){
		
		if(mIsVisible== false)
			return;      
		
		// mDrawedNumberOfString counts the records drawn since begin, across all draw calls.
		// Example: three strings at depths 1, 1 and 2; draw(...,1) draws two, draw(...,2) draws
		// one, and any later draw returns here.
		if((mDrawedNumberOfString >= mDrawingNumberOfString))
			return;
		
		for(int i = 0;i < mDrawingNumberOfString;i ++){
			
			if(mStringData[i].mDepth == depthValue){
				// Records whose font is not loaded are skipped and not counted, so the early
				// return above does not fire while such a record remains.
				if(mFontData[mStringData[i].mFontId].mIsLoad == false)
					continue;
				
				mFontData[mStringData[i].mFontId].mFont.setScaleX(mStringData[i].mScaleX);
				mFontData[mStringData[i].mFontId].mFont.setScaleY(mStringData[i].mScaleY);
				mFontData[mStringData[i].mFontId].mFont.setColor(mStringData[i].mColor);
				mFontData[mStringData[i].mFontId].mFont.draw(spriteBatch, mStringBuffer, mStringData[i].mStart, mStringData[i].mEnd, mStringData[i].mXVal, mStringData[i].mYVal, mStringData[i].mAlignment);
				
				mDrawedNumberOfString ++;
			}
		}
		
	}
	public final void loadFont(FileHandle fontFileName, FileHandle imageFileName, int nFontID, boolean isMipMap){
		if(mIsVisible== false)
			return;
		
		if(nFontID >= mFontData.length)
			return;
		
		// A loaded slot must be unloaded before another font can go into the same ID; the same
		// CCBitmapFont object is re-initialised on each load.
		if(mFontData[nFontID].mIsLoad == true)
			return;
		
		mFontData[nFontID].mIsLoad = true;
		mFontData[nFontID].mFont.init(fontFileName, imageFileName, nFontID, isMipMap,true);
	}
	
	public final void unloadFont(int nFontID){
		// Unlike loadFont, this ignores visibility, so fonts on a hidden layer can still be
		// released.
		if(mFontData == null)
			return;
		
		if(nFontID >= mFontData.length)
			return;
		
		if(mFontData[nFontID].mIsLoad == false)
			return;
		mFontData[nFontID].mIsLoad = false;
		
		mFontData[nFontID].mFont.dispose();
	}
	
	public final void writeString(CharSequence disWords, int nFontID, int x, int y, int nDepthValue, float fRed, float fGreen, float fBule, float fAlpha, float fXScale, float fyScale, CCBitmapFont.HAlignment hAlignment){
		if(mIsVisible== false)
			return;
		
		if(nFontID >= mFontData.length)
			return;
		// Once the record pool is full, further strings are dropped until the next begin.
		if(mDrawingNumberOfString >= mNumberOfString)
			return;
		
		mStringData[mDrawingNumberOfString].mFontId = nFontID;
		
		
		mStringData[mDrawingNumberOfString].mColor.set(fRed, fGreen, fBule, fAlpha);
		
		mStringData[mDrawingNumberOfString].mXVal = x;
		// The record holds y measured from the top of the app area: with an app height of 480 and
		// y 100, it stores 380.
		mStringData[mDrawingNumberOfString].mYVal = Gbd.graphics.getAppHeight() - y;
		mStringData[mDrawingNumberOfString].mDepth = nDepthValue;
		mStringData[mDrawingNumberOfString].mScaleX = fXScale;
		mStringData[mDrawingNumberOfString].mScaleY = fyScale;
		mStringData[mDrawingNumberOfString].mAlignment = hAlignment;
		
		// Each record owns a half-open span of the shared buffer that starts where the previous
		// one ended: writing "Hi" then "You" gives [0,2) and [2,5).
		if(mDrawingNumberOfString == 0){
			mStringData[mDrawingNumberOfString].mStart = 0;
			mStringData[mDrawingNumberOfString].mEnd = disWords.length();
		}else{
			mStringData[mDrawingNumberOfString].mStart = mStringData[mDrawingNumberOfString - 1].mEnd;
			mStringData[mDrawingNumberOfString].mEnd = mStringData[mDrawingNumberOfString].mStart + disWords.length();
		}
		
		mStringBuffer.append(disWords);
		mDrawingNumberOfString++;
	}
	
	public final void writeString(CharSequence disWords, int nFontID, int x, int y, int nDepthValue, CCBitmapFont.HAlignment hAlignment){
		
		writeString(disWords, nFontID, x, y, nDepthValue, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, hAlignment);
		
	}
	
	/**
	 * Measures with the font in the given slot and adds nothing to the buffer or the records.
	 */
	public final CCBitmapFont.TextBounds getBounds(CharSequence disWords,int fontId,int start,int end){
		
		return mFontData[fontId].mFont.getBounds(disWords, start, end);
		
	}
	
	public CCBitmapFont.TextBounds getMultiLineBounds(CharSequence disWords,int fontId){
		
		return mFontData[fontId].mFont.getMultiLineBounds(disWords);
		
	}
	
	@Override
	public void dispose() {
		// Before init mFontData is null and nothing is released; after init, only the fonts marked
		// loaded are disposed.
		if(mFontData != null){
			if(mStringBuffer != null){
				mStringBuffer.delete(0, mStringBuffer.length());
			}
			
			for(FontData fd : mFontData){
				if(fd.mIsLoad){
					fd.mFont.dispose();
				}
			}
		}
		
	}
	
	private class StringData{
		
		public Color mColor = new Color(1.f,1.f,1.f,1.f);
		
		public int mFontId;
		public int mDepth;
		
		public int mXVal;
		public int mYVal;
		
		public float mScaleX;
		public float mScaleY;
		
		public int mStart;
		public int mEnd;
		
		public CCBitmapFont.HAlignment mAlignment;
		
		public StringData(){
			mFontId = 0;
			mDepth = 0;
			mXVal = 0;
			mYVal = 0;
			
			mScaleX = 1.0f;
			mScaleY = 1.0f;
			
			mStart = 0;
			mEnd = 0;
			
			
			mAlignment = CCBitmapFont.HAlignment.LEFT;
		}
		
	}
	
	private class FontData{
		
		public boolean mIsLoad;
		public CCBitmapFont mFont;
		
		public FontData(CCSpriteBatch batch){
			mIsLoad = false;
			mFont = new CCBitmapFont(batch);
		}
	}
	
	
}
