/*
 * Manages a fixed set of text slots, each pairing a CCSprite with a TextData record, and registers
 * their textures in the shared texture cache. initText sizes both arrays and must run first. The
 * loadText variants fill a slot from an image file or from a blank texture of a given size,
 * closeText and closeTextAll release slots, and onDraw draws every visible slot at a requested
 * depth. Positions are kept as 16.16 fixed point, so the setters shift left by 16 and the getters
 * shift right by 16. An mTextId of -1 marks a slot as empty.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

public class CCTextManager {

	/**
	 * Both arrays are indexed by slot ID, so any textId passed to this class must be below
	 * mTextTotal.
	 */
	CCSprite[] mText = null;
    TextData[] mTextData = null;
    public int mTextTotal = 0;

    /**
     * Fetched lazily from Gbd.textureCache by getTextureCache, which closeText calls; the load
     * methods rely on that closeText call coming first.
     */
    private CCTextureCache mTextureCache = null;
    
   
    public final void initText(int nLayerTotal)
    {
        mTextTotal = nLayerTotal;
        mText = new CCSprite[nLayerTotal];
        mTextData = new TextData[nLayerTotal];

        for(int i = 0; i<nLayerTotal; i++)
        {
            mText[i] = new CCSprite();
            mTextData[i] = new TextData();
        }
    }
    
    private final void getTextureCache(){
		if(mTextureCache == null){
			mTextureCache = Gbd.textureCache;
		}
	}
    
    public final void onDraw(CCSpriteBatch spriteBatch, int depth)
    {
        
    	// These canvas-wide offsets shift every slot drawn here, but not the action text.
    	int nOffsetX = CCCanvas.mTextOffsetX;
        int nOffsetY = CCCanvas.mTextOffsetY;
        
        for(int i = 0; i<mTextTotal; i++)
        {
            if (mTextData[i].mIsVisible == false || mTextData[i].mDepth != depth)
            {
                continue;
            }

        	// The low 16 bits of the stored ID are used as the sprite index; for slots filled by
        	// the load methods, this equals the slot index.
        	int nTextId = mTextData[i].mTextId & 0xFFFF;
        	
        	spriteBatch.setColor(mTextData[i].mRed, mTextData[i].mGreen, mTextData[i].mBlue, mTextData[i].mAlpha);
        	// y is the top edge measured down from the top of the app area, so it is converted to
        	// a bottom edge: with app height 480, y 100, offset 0 and sprite height 32, the sprite
        	// is drawn at 348. Positions are shifted back out of 16.16 fixed point, and the whole
        	// sprite size is used as the source rectangle.
        	spriteBatch.draw(mText[nTextId].getTexture(), (mTextData[i].mXVal >> 16) + nOffsetX, Gbd.graphics.getAppHeight() - ((mTextData[i].mYVal >> 16) + nOffsetY + mText[nTextId].getHeight()), mText[nTextId].getOriginX(), mText[nTextId].getOriginY(), mText[nTextId].getWidth(), mText[nTextId].getHeight(), mTextData[i].mScaleX, mTextData[i].mScaleY, mTextData[i].mRotation, (int)mText[nTextId].getSrcX(), (int)mText[nTextId].getSrcY(), (int)mText[nTextId].getWidth(), (int)mText[nTextId].getHeight(), mTextData[i].mFlipX, mTextData[i].mFlipY);
        	
        }
    }
    
    /**
     * Draws only slot 0, as filled by loadTextForAction, with no canvas offsets and no depth
     * filter.
     */
    public final void onDrawActionText(CCSpriteBatch spriteBatch)
    {


        if (mTextData[0].mIsVisible == true)
        {

            int nTextId = mTextData[0].mTextId;

            spriteBatch.setColor(mTextData[0].mRed, mTextData[0].mGreen, mTextData[0].mBlue, mTextData[0].mAlpha);
        	spriteBatch.draw(mText[nTextId].getTexture(), (mTextData[0].mXVal >> 16), Gbd.graphics.getAppHeight() - ((mTextData[0].mYVal >> 16) + mText[nTextId].getHeight()), mText[nTextId].getOriginX(), mText[nTextId].getOriginY(), mText[nTextId].getWidth(), mText[nTextId].getHeight(), mTextData[0].mScaleX, mTextData[0].mScaleY, mTextData[0].mRotation, (int)mText[nTextId].getSrcX(), (int)mText[nTextId].getSrcY(), (int)mText[nTextId].getWidth(), (int)mText[nTextId].getHeight(), mTextData[0].mFlipX, mTextData[0].mFlipY);
        	
        }
    }
    
    public final void loadText(String strText, int textId, int canvasLayer, int depth)
    {
        loadText(strText, textId, canvasLayer, depth, 0, 0);
    }

    public final void loadText(String strText, int textId, int canvasLayer, int depth, int xVal, int yVal)
    {

        // Releasing the slot first also sets mTextureCache, which the cache calls below need, and
        // it frees the texture of any earlier load into this slot.
        closeText(textId, canvasLayer);

        CCTexture textureTx = new CCTexture(CCCanvas.getBgFileFullName(strText));
        
        // The cache key is unique per layer and slot while textId is below mTextTotal: with 8
        // slots, layer 2 and slot 3, the key is 8*2+3 = 19.
        TextureCacheData textureCacheData = new TextureCacheData(1, (mTextTotal * canvasLayer) + textId);
 
        // If the key is already registered, the new texture is not added to the cache, but the
        // sprite below still uses it.
        if(mTextureCache.checkIsLoad(textureCacheData) == false)
        {
        	mTextureCache.addTexture(textureCacheData, textureTx);
        }					
       
        
        int nRealWidth = textureTx.getOriginWidth();
        int nRealHeight = textureTx.getOriginHeight();

    	mText[textId].setRegion(textureTx);
		mText[textId].setSegmentId(textId);
        // The origin is set to the centre of the texture, and the second setRegion call makes the
        // source rectangle cover the whole texture.
        mText[textId].setOrigin((int)(nRealWidth * 0.5f), (int)(nRealHeight * 0.5f));
        mText[textId].setBounds(0,0, nRealWidth, nRealHeight);
        mText[textId].setRegion(0, 0, nRealWidth ,nRealHeight);
        
        mText[textId].setHitRangle(nRealWidth/2, nRealWidth/2, nRealHeight/2, nRealHeight/2, 0, 0);
        
        // Resetting the record restores white colour, scale 1, no rotation and no flips before the
        // new values are set.
        mTextData[textId].init();
        
        mTextData[textId].mIsVisible = true;
        mTextData[textId].mTextId = textId;  
        mTextData[textId].mTextSegmentId = canvasLayer;
        // Example: xVal 25 is stored as 25 << 16 = 1638400, and getTextXVal returns 25.
        mTextData[textId].mXVal = xVal << 16;
        mTextData[textId].mYVal = yVal << 16;
        mTextData[textId].mTextWidth = nRealWidth ;
        mTextData[textId].mTextHeight = nRealHeight ;
        mTextData[textId].mDepth = depth;
    }

    public final void loadText(int textWidth, int textHeight, int textId, int canvasLayer, int depth, int xVal, int yVal, CCPicture.Format colorFormat)
    {

        closeText(textId, canvasLayer);

        // Follows the same steps as the file-based loadText, but the slot gets a blank texture of
        // the given size and format, which updateTexture can then draw into.
        CCTexture textureTx = new CCTexture(textWidth, textHeight, colorFormat);
        
        TextureCacheData textureCacheData = new TextureCacheData(1, (mTextTotal * canvasLayer) + textId);
 
        if(mTextureCache.checkIsLoad(textureCacheData) == false)
        {
        	mTextureCache.addTexture(textureCacheData, textureTx);
        }					
       
        
        int nRealWidth = textureTx.getOriginWidth();
        int nRealHeight = textureTx.getOriginHeight();

    	mText[textId].setRegion(textureTx);
		mText[textId].setSegmentId(textId);
        mText[textId].setOrigin((int)(nRealWidth * 0.5f), (int)(nRealHeight * 0.5f));
        mText[textId].setBounds(0,0, nRealWidth, nRealHeight);
        mText[textId].setRegion(0, 0, nRealWidth ,nRealHeight);
        
        mText[textId].setHitRangle(nRealWidth/2, nRealWidth/2, nRealHeight/2, nRealHeight/2, 0, 0);
        
        mTextData[textId].init();
        
        mTextData[textId].mIsVisible = true;
        mTextData[textId].mTextId = textId;  
        mTextData[textId].mTextSegmentId = canvasLayer;
        mTextData[textId].mXVal = xVal << 16;
        mTextData[textId].mYVal = yVal << 16;
        mTextData[textId].mTextWidth = nRealWidth ;
        mTextData[textId].mTextHeight = nRealHeight ;
        mTextData[textId].mDepth = depth;
    }

    public final void loadTextForAction(int textWidth, int textHeight, int depth, int canvasLayer)
    {

        // The action text always uses slot 0, with an RGBA8888 texture at position 0,0; it shares
        // slot 0 with loadText, so loading either one replaces the other.
        closeText(0, canvasLayer);
        CCTexture textureTx = new CCTexture(textWidth, textHeight, CCPicture.Format.RGBA8888);
        
        TextureCacheData textureCacheData = new TextureCacheData(1, (mTextTotal * canvasLayer) + 0);
 
        if(mTextureCache.checkIsLoad(textureCacheData) == false)
        {
        	mTextureCache.addTexture(textureCacheData, textureTx);
        }					
       
        
        int nRealWidth = textureTx.getOriginWidth();
        int nRealHeight = textureTx.getOriginHeight();

    	mText[0].setRegion(textureTx);
		mText[0].setSegmentId(0);
        mText[0].setOrigin((int)(nRealWidth * 0.5f), (int)(nRealHeight * 0.5f));
        mText[0].setBounds(0,0, nRealWidth, nRealHeight);
        mText[0].setRegion(0, 0, nRealWidth ,nRealHeight);
        
        mText[0].setHitRangle(nRealWidth/2, nRealWidth/2, nRealHeight/2, nRealHeight/2, 0, 0);
        
        mTextData[0].init();
        
        mTextData[0].mIsVisible = true;
        mTextData[0].mTextId = 0;
        mTextData[0].mTextSegmentId = canvasLayer;
        mTextData[0].mXVal = 0;
        mTextData[0].mYVal = 0;
        mTextData[0].mTextWidth = nRealWidth ;
        mTextData[0].mTextHeight = nRealHeight ;
        mTextData[0].mDepth = depth;
    }
    
    public final void updateTexture(int textId, CCPicture picture, int xVal, int yVal)
    {
    	// Draws only into loaded slots; a closed slot has mTextId -1 and is left untouched.
    	if (mTextData[textId].mTextId != -1) {
			mText[textId].texture.draw(picture, xVal, yVal);
		}
    }

    public final void updateTexture(int textId, CCPicture picture, int xVal, int yVal, int sXVal, int sYVal)
    {
    	if (mTextData[textId].mTextId != -1) {
			mText[textId].texture.draw(picture, xVal, yVal, sXVal, sYVal);
		}
    }

    public final void closeText(int textId, int canvasLayer)
    {
    	getTextureCache();
    	if (mTextData[textId].mTextId != -1) {
            // The key is rebuilt from the layer recorded at load time, so it matches the entry the
            // load method added.
            TextureCacheData textureCacheData = new TextureCacheData(1, (mTextTotal * mTextData[textId].mTextSegmentId) + textId);
            mTextureCache.removeTexture(textureCacheData);
            mTextData[textId].init();
            mText[textId].setSegmentId(-1);
            mTextData[textId].mIsVisible = false;
		}
    }
    
    public final void closeTextAll(int canvasLayer)
    {
    	getTextureCache();
    	for(int i = 0; i<mTextTotal; i++)
        {
        	// Applies the same release as closeText to every loaded slot.
        	if (mTextData[i].mTextId != -1) {
                TextureCacheData textureCacheData = new TextureCacheData(1, (mTextTotal * mTextData[i].mTextSegmentId) + i);
                mTextureCache.removeTexture(textureCacheData);
                mTextData[i].init();
                mText[i].setSegmentId(-1);
                mTextData[i].mIsVisible = false;
    		}
        }
    }
    
   
    public final CCTexture getTextTexture(int textId)
    {
        // null means the slot is empty.
        if (mTextData[textId].mTextId == -1)
        {
            return null;
        }
        return mText[textId].texture;
    }

    public final void setTextVisible(int textId, boolean isVisible)
    {
        mTextData[textId].mIsVisible = isVisible;
    }

    public final boolean getTextVisible(int textId)
    {
        return mTextData[textId].mIsVisible;
    }

    public final void setTextXVal(int textId, int xVal)
    {
        // Stored as 16.16 fixed point, so only values from -32768 to 32767 come back unchanged
        // from getTextXVal.
        mTextData[textId].mXVal = (xVal) << 16;
    }
    
    public final int getTextXVal(int textId)
    {
        return mTextData[textId].mXVal >> 16;
    }

    public final void setTextYVal(int textId, int yVal)
    {
        mTextData[textId].mYVal = (yVal) << 16;
    }
    
    public final int getTextYVal(int textId)
    {
        return mTextData[textId].mYVal >> 16;
    }

    public final void setTextColor(int textId, float red, float green, float blue, float alpha)
    {
        mTextData[textId].mRed = red;
        mTextData[textId].mGreen = green;
        mTextData[textId].mBlue = blue;
        mTextData[textId].mAlpha = alpha;
    }

    public final void setTextScale(int textId, float flScaleX, float flScaleY)
    {
        mTextData[textId].mScaleX = flScaleX;
        mTextData[textId].mScaleY = flScaleY;
    }
    
    
    public final float getTextScaleX(int textId)
    {
    	return mTextData[textId].mScaleX;
    }

    public final float getTextScaleY(int textId)
    {
    	return mTextData[textId].mScaleY;
    }

    public final void setTextRotation(int textId, float rotateVal)
    {
        mTextData[textId].mRotation = rotateVal;
    }
    
    public final float getTextRotation(int textId)
    {
        return mTextData[textId].mRotation;
    }

    /**
     * nDrawingIndex is a slot ID, used the same way as textId elsewhere.
     */
    public final void setTextFlipX(int nDrawingIndex, boolean bFlipX)
    {
        mTextData[nDrawingIndex].mFlipX = bFlipX;
    }

    public final void setTextFlipY(int nDrawingIndex, boolean bFlipY)
    {
        mTextData[nDrawingIndex].mFlipY = bFlipY;
    }

    /**
     * Returns the texture size recorded at load time, or 0 for an empty slot.
     */
    public final int getTextWidth(int nDrawingIndex)
    {
        return mTextData[nDrawingIndex].mTextWidth;
    }

    public final int getTextHeight(int nDrawingIndex)
    {
        return mTextData[nDrawingIndex].mTextHeight;
    }

    /**
     * Changes which depth pass of onDraw draws this slot.
     */
    public final void setTextDepth(int textId, int depth)
    {
        mTextData[textId].mDepth = depth;
    }

    
    public final int getTextTotal()
    {
        return mTextTotal;
    }

    
    public final CCSprite getText(int textId)
    {
        return mText[textId];
    }
    /**
     * Per-slot state; init() marks the slot empty (mTextId -1, hidden) with white colour, scale 1,
     * and no rotation or flips.
     */
    private class TextData{
    	public boolean mIsVisible;
        
        public int mTextId;
        public int mTextSegmentId;
        
        public int mXVal;
        public int mYVal;
        
        public int mDepth;
        
        public int mTextWidth;
        public int mTextHeight;
        
        public float mRed;
        public float mGreen;
        public float mBlue;
        public float mAlpha;

        public float mScaleX;
        public float mScaleY;
        
        public float mRotation;
        
        public boolean mFlipX;
        public boolean mFlipY;
        
        public TextData(){
        	init();
        }
        
        public final void init(){
        	mIsVisible = false;
            
            mTextId = -1;
            mTextSegmentId = 0;
            
            mXVal = 0;
            mYVal = 0;
            
            mDepth = 0;
            
            mTextWidth = 0;
            mTextHeight = 0;
            
            mRed = 1.0f;
            mGreen = 1.0f;
            mBlue = 1.0f;
            mAlpha = 1.0f;
            
            mScaleX = 1.0f;
            mScaleY = 1.0f;
            
            mRotation = 0.0f;
            
            mFlipX = false;
            mFlipY = false;
        }
    }
      
}
