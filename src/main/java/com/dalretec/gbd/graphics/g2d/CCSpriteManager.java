/*
 * Loads sprite definitions from a packed little-endian binary resource file into a shared CCSprite
 * table, and queues per-frame draw requests that it replays into a CCSpriteBatch. loadACTBegin
 * reads the file into memory. initACT decodes one segment all at once, or loadACT decodes it one
 * texture per call, and loadACTEnd releases the buffer. Each texture goes into the global texture
 * cache under a segment key, and each sprite record sets the texture, origin, bounds, region and
 * hit ranges of the sprite whose id it names. Each frame, begin clears the queue, writeSprite
 * overloads append entries, and onDraw is called once per depth to draw matching entries.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Instances share the static mSprite table, but each one owns its own draw queue, file buffer and
 * incremental load state.
 */
public class CCSpriteManager {
    /**
     * Byte size of one per-segment entry in the table at the start of the file: a 2-byte texture
     * count followed by a 2-byte address.
     */
    private static final int ResFileHeadSize = 4;

    /**
     * Byte size of one texture header: a 4-byte sprite count, a 4-byte sprite-record address, then
     * a 64-byte name (4 + 4 + 64 = 72).
     */
    private static final int TexureFileHeadSize = 72;

    /**
     * Byte size of one sprite record: thirteen 2-byte fields (13 * 2 = 26), decoded in the order
     * listed in SpriteResData.
     */
    private static final int SpriteDataSize = 26;

    private static final int TextureNameLength = 64;

    /**
     * Index of the next texture header that loadACT will decode within the current segment; it is
     * reset to 0 on the header-reading call.
     */
    private int mCurLoadTexureIdx = 0;

    /**
     * 本帧已写入的待绘制精灵数
     */
    public int mCurDrawSpriteCount = 0;

    /**
     * Number of queued entries that onDraw has already consumed this frame, summed over all depth
     * passes, so that later passes can stop early.
     */
    public int mCurDrawedSpriteCount = 0;

    /**
     * Static, so every manager indexes the same sprite table by sprite id; both loaders and onDraw
     * read it without checking bounds.
     */
    public static CCSprite[] mSprite = null;

    /**
     * Per-frame draw queue with one slot per possible sprite; slots are reused from frame to frame
     * and overwritten by writeSprite.
     */
    private CCSpriteData[] mSpriteData = null;

    /**
     * The three head objects are scratch records that are overwritten for each segment, texture or
     * sprite being decoded, so decoding is not reentrant.
     */
    private ResFileHead mResFileHead = new ResFileHead();

    private TextureFileHead mTextureFileHead = new TextureFileHead();

    private SpriteResData mSpriteResData = new SpriteResData();

    private CCTextureCache mTextureCache = null;

    /**
     * The whole resource file, held only between loadACTBegin and loadACTEnd; every offset read by
     * getBufferData indexes into it.
     */
    private byte[] mFileBuff = null;

    /**
     * Set to 0 when the read fails, and initACT treats 0 as meaning that no usable file is loaded.
     */
    private long mFileLen = 0;

    public int mSpriteTotal = 0;

    /**
     * True after loadACT has read a segment header and before its last texture is decoded; it
     * chooses which branch the next loadACT call takes.
     */
    private boolean mFirstLoadACT = false;

    /**
     * Must be called at the start of each frame, before any writeSprite call, so that the queue
     * refills from slot 0 and onDraw counts from zero.
     */
    public final void begin() {
        mCurDrawSpriteCount = 0;
        mCurDrawedSpriteCount = 0;
    }

    /**
     * Draws only the queued entries whose depth equals the given depth, in queue order. It is
     * meant to be called once per depth layer after all writes for the frame. Each consumed entry
     * increments mCurDrawedSpriteCount, so once every entry has been consumed across passes,
     * further calls return at once. Example: entries at depths 0, 1, 0. onDraw(0) draws entries 0
     * and 2 (counter 2), onDraw(1) draws entry 1, the counter reaches 3 and the method returns.
     */
    public final void onDraw(CCSpriteBatch spriteBatch, int depth) {
        if(mCurDrawedSpriteCount >= mCurDrawSpriteCount) {
            return;
        }
        // Read once per call because every mode below converts y by subtracting from the app
        // height.
        final int appHeight = Gbd.graphics.getAppHeight();
        int id;
        float originX = 0;
        float originY = 0;
        float spriteWidth;
        float spriteHeight;
        for(int i = 0;i < mCurDrawSpriteCount;i++) {
            if(mSpriteData[i].mDepth != depth) {
                continue;
            }
            if(spriteBatch != null) {
                spriteBatch.setColor(mSpriteData[i].mRed, mSpriteData[i].mGreen, mSpriteData[i].mBlue, mSpriteData[i].mAlpha);
                id = mSpriteData[i].mSpriteId;
                // When flipped on an axis, the pivot is mirrored across the sprite so that it
                // stays over the same visual point. Example: width 32 with origin x 10 becomes
                // origin x 22 when flipX is set. The origin is the sprite's stored one unless the
                // entry was written with an explicit origin.
                if(mSpriteData[i].mFlipX == false) {
                    if(mSpriteData[i].mIsAssignOrigin == false) {
                        originX = mSprite[id].getOriginX();
                    } else {
                        originX = mSpriteData[i].mOriginX;
                    }
                } else {
                    if(mSpriteData[i].mIsAssignOrigin == false) {
                        originX = mSprite[id].getWidth() - mSprite[id].getOriginX();
                    } else {
                        originX = mSprite[id].getWidth() - mSpriteData[i].mOriginX;
                    }
                }
                if(mSpriteData[i].mFlipY == false) {
                    if(mSpriteData[i].mIsAssignOrigin == false) {
                        originY = mSprite[id].getOriginY();
                    } else {
                        originY = mSpriteData[i].mOriginY;
                    }
                } else {
                    if(mSpriteData[i].mIsAssignOrigin == false) {
                        originY = mSprite[id].getHeight() - mSprite[id].getOriginY();
                    } else {
                        originY = mSprite[id].getHeight() - mSpriteData[i].mOriginY;
                    }
                }
                spriteWidth = mSprite[id].getWidth();
                spriteHeight = mSprite[id].getHeight();
                // Mode 0 draws the sprite's own source rectangle at its own size. Mode 1 draws a
                // caller-given source rectangle whose width and height are also the drawn size.
                // Mode 2 hands the sprite and four corner point pairs to the batch. Any other
                // value draws nothing, but the entry is still counted as consumed.
                switch(mSpriteData[i].mIsCustomSize) {
                case 0:
                    // The queued position is the pivot, so x subtracts originX. Y is flipped
                    // against the app height using the sprite's bottom edge: with appHeight 480,
                    // mY 100, originY 10 and height 20, y = 480 - (100 - 10 + 20) = 370. The pivot
                    // y passed on is measured from the bottom, 20 - 10 = 10.
                    spriteBatch.draw(mSprite[id].texture,
                    mSpriteData[i].mX - originX,//x
                    appHeight-(mSpriteData[i].mY - originY + spriteHeight),//y
                    originX,//originX
                    spriteHeight - originY,//originY
                    spriteWidth,//width
                    mSprite[id].getHeight(),//height
                    mSpriteData[i].mScaleX,//scaleX
                    mSpriteData[i].mScaleY,//scaleY
                    mSpriteData[i].mRotation,//rotation
                    (int)mSprite[id].getSrcX(),//srcX
                    (int)mSprite[id].getSrcY(),//srcY
                    (int)spriteWidth,//srcWidth
                    (int)spriteHeight,//srcHeight
                    mSpriteData[i].mFlipX, //flipX
                    mSpriteData[i].mFlipY //flipY
                    );
                    break;
                case 1:
                    // Here mX1, mY1 hold the source x and y and mX2, mY2 hold the source width and
                    // height. The y and pivot still use the sprite's stored height, not mY2.
                    spriteBatch.draw(mSprite[id].texture, 
                    mSpriteData[i].mX - originX,//x
                    appHeight-(mSpriteData[i].mY - originY + spriteHeight),//y
                    originX,//originX
                    spriteHeight - originY,//originY
                    mSpriteData[i].mX2,//width
                    mSpriteData[i].mY2,//height
                    mSpriteData[i].mScaleX,//scaleX
                    mSpriteData[i].mScaleY,//scaleY
                    mSpriteData[i].mRotation,//rotation
                    (int)mSpriteData[i].mX1,//srcX
                    (int)mSpriteData[i].mY1,//srcY
                    (int)mSpriteData[i].mX2,//srcWidth
                    (int)mSpriteData[i].mY2,//srcHeight
                    mSpriteData[i].mFlipX, //flipX
                    mSpriteData[i].mFlipY //flipY
                    );
                    break;
                case 2:
                    // mX1 to mY4 carry the four point pairs written by the corner-point
                    // writeSprite overloads; their meaning is decided by this CCSpriteBatch.draw
                    // overload.
                    spriteBatch.draw(mSprite[id], 
                    mSpriteData[i].mX - originX,//x
                    appHeight-(mSpriteData[i].mY - originY + spriteHeight),//y
                    originX,//originX
                    spriteHeight - originY,//originY
                    spriteWidth,//width
                    spriteHeight,//height
                    mSpriteData[i].mX1,
                    mSpriteData[i].mY1,
                    mSpriteData[i].mX2,
                    mSpriteData[i].mY2,
                    mSpriteData[i].mX3,
                    mSpriteData[i].mY3,
                    mSpriteData[i].mX4,
                    mSpriteData[i].mY4,
                    mSpriteData[i].mScaleX,//scaleX
                    mSpriteData[i].mScaleY,//scaleY
                    mSpriteData[i].mRotation,//rotation
                    mSpriteData[i].mFlipX, //flipX
                    mSpriteData[i].mFlipY //flipY
                    );
                    break;
                default:
                    break;
                }
            }
            // Counted whether or not a batch was given or anything was drawn, so that the
            // early-exit bookkeeping stays in step with the queue.
            mCurDrawedSpriteCount++;
            if(mCurDrawedSpriteCount >= mCurDrawSpriteCount) {
                return;
            }
        }
    }

    /**
     * mSprite is built only on the first call ever, because it is static; later calls keep its
     * existing entries and length. The draw queue is rebuilt on every call with spriteTotal slots,
     * which also caps how many writes one frame can queue.
     */
    public void initSprite(int spriteTotal) {
        mSpriteTotal = spriteTotal;
        if(mSprite == null) {
            mSprite = new CCSprite[spriteTotal];
            for(int i = 0;i < spriteTotal;i++) {
                mSprite[i] = new CCSprite();
            }
        }
        mSpriteData = new CCSpriteData[spriteTotal];
        for(int i = 0;i < spriteTotal;i++) {
            mSpriteData[i] = new CCSpriteData();
        }
    }

    /**
     * Reads the entire file into a new buffer in one pass, and only when no buffer is held, so a
     * second open without closeCfgFile keeps the old contents. On an IOException the buffer stays
     * allocated but mFileLen becomes 0, which initACT reads as failure.
     */
    private void loadCfgFile(String name) {
        if(mFileBuff == null) {
            FileHandle h = Gbd.files.internal(name);
            mFileLen = h.length();
            mFileBuff = new byte[(int)mFileLen];
            InputStream io = h.read();
            try {
                new DataInputStream(io).readFully(mFileBuff);
                io.close();
            } catch (IOException e) {
                e.printStackTrace();
                mFileLen = 0;
            }
        }
    }

    /**
     * Dropping the buffer forces the next loadCfgFile to read the file again.
     */
    private void closeCfgFile() {
        if(mFileBuff != null) {
            mFileBuff = null;
        }
        mFileLen = 0;
    }

    public void loadACTBegin(String name) {
        loadCfgFile(name);
    }

    public void loadACTEnd() {
        closeCfgFile();
    }

    /**
     * Loads one segment across several calls, each doing a bounded amount of work; it must run
     * between loadACTBegin and loadACTEnd. The first call reads the segment header and returns
     * false, and each later call decodes one texture with all its sprites. The call that decodes
     * the last texture returns true and re-arms the header step. Example with 2 textures: the
     * calls return false, false, true. It returns true at once if the cache already reports the
     * segment key, or on the first call if the segment has no textures.
     */
    public boolean loadACT(int segment) {
        boolean finished = false;
        if(!mFirstLoadACT) {
            initTextureCache();
            TextureCacheData data = new TextureCacheData(0,segment);
            if(mTextureCache.checkIsLoad(data)) {
                return true;
            }
            mFirstLoadACT = true;
            // The segment table starts at offset 0 with 4 bytes per segment; for segment 3, the
            // count is read at offset 12 and the address at offset 14.
            mResFileHead.mTextureNum = getBufferData(mFileBuff,segment * ResFileHeadSize ,2);
            mResFileHead.mFileAddr = getBufferData(mFileBuff,(segment * ResFileHeadSize + 2) ,2);
            mCurLoadTexureIdx = 0;
        } else {
            TextureCacheData data = new TextureCacheData(0,segment);
            // Texture headers lie back to back from the segment's address; texture 2 of a segment
            // at address 100 starts at 100 + 2 * 72 = 244.
            int adr = mCurLoadTexureIdx * TexureFileHeadSize + mResFileHead.mFileAddr;
            mCurLoadTexureIdx++;
            mTextureFileHead.mSpriteNum = getBufferData(mFileBuff,adr,4);
            mTextureFileHead.mSpriteDataAddr = getBufferData(mFileBuff,(adr + 4),4);
            copyBufferData(mFileBuff,mTextureFileHead.mTextureName,adr + 8,TextureNameLength);
            // The name bytes are decoded with the platform default charset, and trim strips
            // trailing padding because String.trim removes NUL and other characters up to a space.
            String s = new String(mTextureFileHead.mTextureName);
            CCTexture txr = new CCTexture(Gbd.files.internal(CCCanvas.getSpriteFullName(s.trim())));
            // Every texture of the segment is added under the same key, built from 0 and the
            // segment number; freeACT later removes by that key.
            mTextureCache.addTexture(data, txr);

            for(int j = 0;j < mTextureFileHead.mSpriteNum;j++) {
                // Sprite records for a texture lie back to back from its record address, 26 bytes
                // apart.
                adr = (j * SpriteDataSize + mTextureFileHead.mSpriteDataAddr);
                mSpriteResData.SpriteID = getBufferData(mFileBuff,adr,2);
                mSpriteResData.Left = getBufferData(mFileBuff,adr + 2,2);
                mSpriteResData.Top = getBufferData(mFileBuff,adr + 4,2);
                mSpriteResData.Right = getBufferData(mFileBuff,adr + 6,2);
                mSpriteResData.Bottom = getBufferData(mFileBuff,adr + 8,2);
                mSpriteResData.CenterX = getBufferData(mFileBuff,adr + 10,2);
                mSpriteResData.CenterY = getBufferData(mFileBuff,adr + 12,2);
                mSpriteResData.HitXL = getBufferData(mFileBuff,adr + 14,2);
                mSpriteResData.HitXR = getBufferData(mFileBuff,adr + 16,2);
                mSpriteResData.HitYU = getBufferData(mFileBuff,adr + 18,2);
                mSpriteResData.HitYD = getBufferData(mFileBuff,adr + 20,2);
                mSpriteResData.HitZF = getBufferData(mFileBuff,adr + 22,2);
                mSpriteResData.HitZB = getBufferData(mFileBuff,adr + 24,2);
                // getBufferData returns unsigned values, so the pivot and hit fields are widened
                // to signed 32-bit by copying bit 15 into the upper half. Example: 0xFFF6 has bit
                // 15 set, becomes 0xFFFFFFF6 and reads as -10. Left, Top, Right and Bottom stay
                // unsigned.
                if((mSpriteResData.CenterX & 0x00008000) != 0) {
                    mSpriteResData.CenterX |= 0xFFFF0000;
                }
                if((mSpriteResData.CenterY & 0x00008000) != 0) {
                    mSpriteResData.CenterY |= 0xFFFF0000;
                }
                if((mSpriteResData.HitXL & 0x00008000) != 0) {
                    mSpriteResData.HitXL |= 0xFFFF0000;
                }
                if((mSpriteResData.HitXR & 0x00008000) != 0) {
                    mSpriteResData.HitXR |= 0xFFFF0000;
                }
                if((mSpriteResData.HitYU & 0x00008000) != 0) {
                    mSpriteResData.HitYU |= 0xFFFF0000;
                }
                if((mSpriteResData.HitYD & 0x00008000) != 0) {
                    mSpriteResData.HitYD |= 0xFFFF0000;
                }
                if((mSpriteResData.HitZF & 0x00008000) != 0) {
                    mSpriteResData.HitZF |= 0xFFFF0000;
                }
                if((mSpriteResData.HitZB & 0x00008000) != 0) {
                    mSpriteResData.HitZB |= 0xFFFF0000;
                }
                // The record's sprite id picks the table slot, so it must be below the length of
                // mSprite created by initSprite. Tagging the sprite with the segment number lets
                // freeACT and freeAll detach it later.
                mSprite[mSpriteResData.SpriteID].setTexture(txr);
                mSprite[mSpriteResData.SpriteID].setSegmentId(segment);
                mSprite[mSpriteResData.SpriteID].setOrigin(mSpriteResData.CenterX,mSpriteResData.CenterY);
                mSprite[mSpriteResData.SpriteID].setBounds(mSpriteResData.Left, 
                                                           mSpriteResData.Top,
                                                           mSpriteResData.Right, 
                                                           mSpriteResData.Bottom);
                mSprite[mSpriteResData.SpriteID].setRegion(mSpriteResData.Left, 
                                                           mSpriteResData.Top,
                                                           mSpriteResData.Right, 
                                                           mSpriteResData.Bottom);
                mSprite[mSpriteResData.SpriteID].setHitRangle(mSpriteResData.HitXL,
                                                              mSpriteResData.HitXR,
                                                              mSpriteResData.HitYU,
                                                              mSpriteResData.HitYD,
                                                              mSpriteResData.HitZF,
                                                              mSpriteResData.HitZB);
            }
        }
        // Checked after both branches, so a segment whose header reports zero textures finishes on
        // the header call itself.
        if(mCurLoadTexureIdx == mResFileHead.mTextureNum) {
            mFirstLoadACT = false;
            finished = true;
        }
        return finished;
    }

    /**
     * Uses the global cache from Gbd, fetched on first use rather than at construction.
     */
    private final void initTextureCache() {
        if(mTextureCache == null) {
            mTextureCache = Gbd.textureCache;
        }
    }

    /**
     * Synchronous counterpart of loadACT that decodes every texture and sprite of the segment in
     * one call, using the same layout and sign handling. It expects the file to be open via
     * loadACTBegin, and does nothing if the cache already reports the segment key.
     */
    public void initACT(int segment) {
        initTextureCache();
        // 文件打开失败
        if(mFileLen == 0) {
            return;
        }
        TextureCacheData data = new TextureCacheData(0,segment);
        // Makes repeat calls for an already loaded segment cheap and keeps its textures from being
        // created a second time.
        if(mTextureCache.checkIsLoad(data)) {
            return;
        }
        int adr;
        mResFileHead.mTextureNum = getBufferData(mFileBuff,segment * ResFileHeadSize ,2);
        mResFileHead.mFileAddr = getBufferData(mFileBuff,(segment * ResFileHeadSize + 2) ,2);
        for(int i = 0;i < mResFileHead.mTextureNum;i++) {
            // Same header arithmetic as loadACT, except the loop index stands in for
            // mCurLoadTexureIdx.
            adr = i * TexureFileHeadSize + mResFileHead.mFileAddr;
            mTextureFileHead.mSpriteNum = getBufferData(mFileBuff,adr,4);
            mTextureFileHead.mSpriteDataAddr = getBufferData(mFileBuff,(adr + 4),4);
            copyBufferData(mFileBuff,mTextureFileHead.mTextureName,adr + 8,TextureNameLength);
            String s = new String(mTextureFileHead.mTextureName);
            CCTexture txr = new CCTexture(Gbd.files.internal(CCCanvas.getSpriteFullName(s.trim())));
            mTextureCache.addTexture(data, txr);
            for(int j = 0;j < mTextureFileHead.mSpriteNum;j++) {
                adr = (j * SpriteDataSize + mTextureFileHead.mSpriteDataAddr);
                mSpriteResData.SpriteID = getBufferData(mFileBuff,adr,2);
                mSpriteResData.Left = getBufferData(mFileBuff,adr + 2,2);
                mSpriteResData.Top = getBufferData(mFileBuff,adr + 4,2);
                mSpriteResData.Right = getBufferData(mFileBuff,adr + 6,2);
                mSpriteResData.Bottom = getBufferData(mFileBuff,adr + 8,2);
                mSpriteResData.CenterX = getBufferData(mFileBuff,adr + 10,2);
                mSpriteResData.CenterY = getBufferData(mFileBuff,adr + 12,2);
                mSpriteResData.HitXL = getBufferData(mFileBuff,adr + 14,2);
                mSpriteResData.HitXR = getBufferData(mFileBuff,adr + 16,2);
                mSpriteResData.HitYU = getBufferData(mFileBuff,adr + 18,2);
                mSpriteResData.HitYD = getBufferData(mFileBuff,adr + 20,2);
                mSpriteResData.HitZF = getBufferData(mFileBuff,adr + 22,2);
                mSpriteResData.HitZB = getBufferData(mFileBuff,adr + 24,2);
                if((mSpriteResData.CenterX & 0x00008000) != 0) {
                    mSpriteResData.CenterX |= 0xFFFF0000;
                }
                if((mSpriteResData.CenterY & 0x00008000) != 0) {
                    mSpriteResData.CenterY |= 0xFFFF0000;
                }
                if((mSpriteResData.HitXL & 0x00008000) != 0) {
                    mSpriteResData.HitXL |= 0xFFFF0000;
                }
                if((mSpriteResData.HitXR & 0x00008000) != 0) {
                    mSpriteResData.HitXR |= 0xFFFF0000;
                }
                if((mSpriteResData.HitYU & 0x00008000) != 0) {
                    mSpriteResData.HitYU |= 0xFFFF0000;
                }
                if((mSpriteResData.HitYD & 0x00008000) != 0) {
                    mSpriteResData.HitYD |= 0xFFFF0000;
                }
                if((mSpriteResData.HitZF & 0x00008000) != 0) {
                    mSpriteResData.HitZF |= 0xFFFF0000;
                }
                if((mSpriteResData.HitZB & 0x00008000) != 0) {
                    mSpriteResData.HitZB |= 0xFFFF0000;
                }
                mSprite[mSpriteResData.SpriteID].setTexture(txr);
                mSprite[mSpriteResData.SpriteID].setSegmentId(segment);
                mSprite[mSpriteResData.SpriteID].setOrigin(mSpriteResData.CenterX,mSpriteResData.CenterY);
                mSprite[mSpriteResData.SpriteID].setBounds(mSpriteResData.Left, 
                                                           mSpriteResData.Top,
                                                           mSpriteResData.Right, 
                                                           mSpriteResData.Bottom);
                mSprite[mSpriteResData.SpriteID].setRegion(mSpriteResData.Left, 
                                                           mSpriteResData.Top,
                                                           mSpriteResData.Right, 
                                                           mSpriteResData.Bottom);
                mSprite[mSpriteResData.SpriteID].setHitRangle(mSpriteResData.HitXL,
                                                              mSpriteResData.HitXR,
                                                              mSpriteResData.HitYU,
                                                              mSpriteResData.HitYD,
                                                              mSpriteResData.HitZF,
                                                              mSpriteResData.HitZB);
            }
        }
    }

    /**
     * Convenience wrapper that opens, decodes and releases the file around one segment. The buffer
     * is dropped afterwards, so loading several segments this way reads the file once per call.
     */
    public void initACT(String name,int segment) {
        loadACTBegin(name);
        initACT(segment);
        loadACTEnd();
    }

    /**
     * Detaches the segment's sprites by setting their segment id to -1, then removes the segment's
     * cache key. The sprites' other fields are left as they are. Only the first mSpriteTotal slots
     * are scanned.
     */
    public void freeACT(int segment) {
        for(int i = 0;i < mSpriteTotal;i++) {
            if(mSprite[i].getSegmentId() == segment) {
                mSprite[i].setSegmentId(-1);
            }
        }
        // The key must match the one built in initACT and loadACT, 0 plus the segment number, for
        // the removal to hit.
        TextureCacheData data = new TextureCacheData(0,segment);
        if(mTextureCache == null) {
            mTextureCache = Gbd.textureCache;
        }
        mTextureCache.removeTexture(data);
    }

    /**
     * Expects mTextureCache to have been set by an earlier initACT, loadACT or freeACT call,
     * because this method reads the field without fetching it.
     */
    public void freeAll() {
        for(int i = 0;i < mSpriteTotal;i++) {
            mSprite[i].setSegmentId(-1);
        }
        mTextureCache.remveAllTexture();
    }

    /**
     * Queues a sprite at its stored pivot with default white colour, no scaling, rotation or
     * flipping, in mode 0. Negative ids are ignored. Once the queue holds mSpriteTotal entries,
     * further writes for the frame are dropped silently. The canvas sprite offset is added to the
     * position here, so onDraw sees final coordinates.
     */
    public void writeSprite(int id,float x, float y, int depth) {
        if(id < 0) {
            return;
        }
        if(mCurDrawSpriteCount < mSpriteTotal) {
            mSpriteData[mCurDrawSpriteCount].mSpriteId = id;
            mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
            mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
            mSpriteData[mCurDrawSpriteCount].mDepth = depth;
            mSpriteData[mCurDrawSpriteCount].mAlpha = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mRed = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mGreen = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mBlue = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mRotation = 0;
            mSpriteData[mCurDrawSpriteCount].mFlipX = false;
            mSpriteData[mCurDrawSpriteCount].mFlipY = false;
            mSpriteData[mCurDrawSpriteCount].mScaleX = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mScaleY = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
            mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
            mCurDrawSpriteCount++;
        }
    }

    /**
     * Same as the basic write, but the given origin replaces the sprite's stored pivot in onDraw,
     * including when flipping.
     */
    public void writeSprite(int id,float x, float y, int depth, int originX, int originY) {
        if(id < 0) {
            return;
        }
        if(mCurDrawSpriteCount < mSpriteTotal) {
            mSpriteData[mCurDrawSpriteCount].mSpriteId = id;
            mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
            mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
            mSpriteData[mCurDrawSpriteCount].mDepth = depth;
            mSpriteData[mCurDrawSpriteCount].mAlpha = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mRed = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mGreen = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mBlue = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mRotation = 0;
            mSpriteData[mCurDrawSpriteCount].mFlipX = false;
            mSpriteData[mCurDrawSpriteCount].mFlipY = false;
            mSpriteData[mCurDrawSpriteCount].mScaleX = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mScaleY = 1.0f;
            mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
            mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
            mSpriteData[mCurDrawSpriteCount].mOriginX = originX;
            mSpriteData[mCurDrawSpriteCount].mOriginY = originY;
            mCurDrawSpriteCount++;
        }
    }

    /**
     * Full-style mode 0 write. Rotation is stored as 360 minus the given angle, so 90 becomes 270,
     * turning it in the opposite direction from the batch's convention. The short overloads
     * instead store 0.
     */
    public void writeSprite(int id,float x, float y,int depth,float r,float g,float b,float a,float scaleX,float scaleY,float rotation,boolean fript,boolean flipy) {
        if(id < 0) {
            return;
        }
        if(mCurDrawSpriteCount < mSpriteTotal) {
            mSpriteData[mCurDrawSpriteCount].mSpriteId = id;
            mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
            mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
            mSpriteData[mCurDrawSpriteCount].mDepth = depth;
            mSpriteData[mCurDrawSpriteCount].mAlpha = a;
            mSpriteData[mCurDrawSpriteCount].mRed = r;
            mSpriteData[mCurDrawSpriteCount].mGreen = g;
            mSpriteData[mCurDrawSpriteCount].mBlue = b;
            mSpriteData[mCurDrawSpriteCount].mRotation = 360 - rotation;
            mSpriteData[mCurDrawSpriteCount].mFlipX = fript;
            mSpriteData[mCurDrawSpriteCount].mFlipY = flipy;
            mSpriteData[mCurDrawSpriteCount].mScaleX = scaleX;
            mSpriteData[mCurDrawSpriteCount].mScaleY = scaleY;
            mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
            mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
            mCurDrawSpriteCount++;
        }
    }

    /**
     * Full-style mode 0 write that also sets an explicit origin, which onDraw uses instead of the
     * sprite's stored pivot.
     */
    public void writeSprite(int id,float x, float y,int depth,int originX,int originY,float r,float g,float b,float a,float scaleX,float scaleY,float rotation,boolean fript,boolean flipy) {
        if(id < 0) {
            return;
        }
        if(mCurDrawSpriteCount < mSpriteTotal) {
            mSpriteData[mCurDrawSpriteCount].mSpriteId = id;
            mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
            mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
            mSpriteData[mCurDrawSpriteCount].mDepth = depth;
            mSpriteData[mCurDrawSpriteCount].mAlpha = a;
            mSpriteData[mCurDrawSpriteCount].mRed = r;
            mSpriteData[mCurDrawSpriteCount].mGreen = g;
            mSpriteData[mCurDrawSpriteCount].mBlue = b;
            mSpriteData[mCurDrawSpriteCount].mRotation = 360 - rotation;
            mSpriteData[mCurDrawSpriteCount].mFlipX = fript;
            mSpriteData[mCurDrawSpriteCount].mFlipY = flipy;
            mSpriteData[mCurDrawSpriteCount].mScaleX = scaleX;
            mSpriteData[mCurDrawSpriteCount].mScaleY = scaleY;
            mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
            mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
            mSpriteData[mCurDrawSpriteCount].mOriginX = originX;
            mSpriteData[mCurDrawSpriteCount].mOriginY = originY;
            mCurDrawSpriteCount++;
        }
    }

    /**
     * Mode 1 write: the caller's source rectangle is reused as the drawn width and height. The
     * pivot still comes from the sprite's stored origin, and the y placement from its stored
     * height.
     */
    public void writeSprite(int id,float x, float y, int depth, int srcX,int srcY,int srcWid,int srcHgt,float r,float g,float b,float a,float scaleX,float scaleY,float rotation,boolean fript,boolean flipy) {
        if(id < 0) {
            return;
        }
        if(mCurDrawSpriteCount < mSpriteTotal) {
            mSpriteData[mCurDrawSpriteCount].mSpriteId = id;
            mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
            mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
            mSpriteData[mCurDrawSpriteCount].mDepth = depth;
            mSpriteData[mCurDrawSpriteCount].mAlpha = a;
            mSpriteData[mCurDrawSpriteCount].mRed = r;
            mSpriteData[mCurDrawSpriteCount].mGreen = g;
            mSpriteData[mCurDrawSpriteCount].mBlue = b;
            mSpriteData[mCurDrawSpriteCount].mRotation = 360 - rotation;
            mSpriteData[mCurDrawSpriteCount].mFlipX = fript;
            mSpriteData[mCurDrawSpriteCount].mFlipY = flipy;
            mSpriteData[mCurDrawSpriteCount].mScaleX = scaleX;
            mSpriteData[mCurDrawSpriteCount].mScaleY = scaleY;
            mSpriteData[mCurDrawSpriteCount].mX1 = srcX;
            mSpriteData[mCurDrawSpriteCount].mY1 = srcY;
            mSpriteData[mCurDrawSpriteCount].mX2 = srcWid;
            mSpriteData[mCurDrawSpriteCount].mY2 = srcHgt;
            mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 1;
            mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
            mCurDrawSpriteCount++;
        }
    }

    /**
     * Mode 1 write with an explicit origin; otherwise it is the same as the previous overload.
     */
    public void writeSprite(int id,float x, float y,int depth,int originX,int originY, int srcX,int srcY,int srcWid,int srcHgt,float r,float g,float b,float a,float scaleX,float scaleY,float rotation,boolean fript,boolean flipy) {
        if(id < 0) {
            return;
        }
        if(mCurDrawSpriteCount < mSpriteTotal) {
            mSpriteData[mCurDrawSpriteCount].mSpriteId = id;
            mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
            mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
            mSpriteData[mCurDrawSpriteCount].mDepth = depth;
            mSpriteData[mCurDrawSpriteCount].mAlpha = a;
            mSpriteData[mCurDrawSpriteCount].mRed = r;
            mSpriteData[mCurDrawSpriteCount].mGreen = g;
            mSpriteData[mCurDrawSpriteCount].mBlue = b;
            mSpriteData[mCurDrawSpriteCount].mRotation = 360 - rotation;
            mSpriteData[mCurDrawSpriteCount].mFlipX = fript;
            mSpriteData[mCurDrawSpriteCount].mFlipY = flipy;
            mSpriteData[mCurDrawSpriteCount].mScaleX = scaleX;
            mSpriteData[mCurDrawSpriteCount].mScaleY = scaleY;
            mSpriteData[mCurDrawSpriteCount].mX1 = srcX;
            mSpriteData[mCurDrawSpriteCount].mY1 = srcY;
            mSpriteData[mCurDrawSpriteCount].mX2 = srcWid;
            mSpriteData[mCurDrawSpriteCount].mY2 = srcHgt;
            mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 1;
            mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
            mSpriteData[mCurDrawSpriteCount].mOriginX = originX;
            mSpriteData[mCurDrawSpriteCount].mOriginY = originY;
            mCurDrawSpriteCount++;
        }
    }

    /**
     * Mode 2 write that stores four point pairs for the corner-based draw. Only the capacity is
     * checked before writing, and spriteId is stored as given.
     */
    public void writeSprite(int spriteId,float x,float y,int depth,float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4,float r,float g,float b,float a,float scaleX,float scaleY,float rotation,boolean filpx,boolean flipy) {
        if(mCurDrawSpriteCount >= mSpriteTotal) {
            return;
        }
        mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
        mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
        mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
        mSpriteData[mCurDrawSpriteCount].mDepth = depth;
        mSpriteData[mCurDrawSpriteCount].mAlpha = a;
        mSpriteData[mCurDrawSpriteCount].mRed = r;
        mSpriteData[mCurDrawSpriteCount].mGreen = g;
        mSpriteData[mCurDrawSpriteCount].mBlue = b;
        mSpriteData[mCurDrawSpriteCount].mRotation = 360 - rotation;
        mSpriteData[mCurDrawSpriteCount].mFlipX = filpx;
        mSpriteData[mCurDrawSpriteCount].mFlipY = flipy;
        mSpriteData[mCurDrawSpriteCount].mScaleX = scaleX;
        mSpriteData[mCurDrawSpriteCount].mScaleY = scaleY;
        mSpriteData[mCurDrawSpriteCount].mX1 = x1;
        mSpriteData[mCurDrawSpriteCount].mY1 = y1;
        mSpriteData[mCurDrawSpriteCount].mX2 = x2;
        mSpriteData[mCurDrawSpriteCount].mY2 = y2;
        mSpriteData[mCurDrawSpriteCount].mX3 = x3;
        mSpriteData[mCurDrawSpriteCount].mY3 = y3;
        mSpriteData[mCurDrawSpriteCount].mX4 = x4;
        mSpriteData[mCurDrawSpriteCount].mY4 = y4;
        mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 2;
        mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
        mCurDrawSpriteCount++;
    }

    /**
     * Mode 2 write with an explicit origin, which onDraw uses in place of the sprite's stored
     * pivot.
     */
    public void writeSprite(int spriteId,float x,float y,int depth,int originX,int originY,float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4,float r,float g,float b,float a,float scaleX,float scaleY,float rotation,boolean filpx,boolean flipy) {
        if(mCurDrawSpriteCount >= mSpriteTotal) {
            return;
        }
        mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
        mSpriteData[mCurDrawSpriteCount].mX = CCCanvas.mSpriteOffsetX + x;
        mSpriteData[mCurDrawSpriteCount].mY = CCCanvas.mSpriteOffsetY + y;
        mSpriteData[mCurDrawSpriteCount].mDepth = depth;
        mSpriteData[mCurDrawSpriteCount].mAlpha = a;
        mSpriteData[mCurDrawSpriteCount].mRed = r;
        mSpriteData[mCurDrawSpriteCount].mGreen = g;
        mSpriteData[mCurDrawSpriteCount].mBlue = b;
        mSpriteData[mCurDrawSpriteCount].mRotation = 360 - rotation;
        mSpriteData[mCurDrawSpriteCount].mFlipX = filpx;
        mSpriteData[mCurDrawSpriteCount].mFlipY = flipy;
        mSpriteData[mCurDrawSpriteCount].mScaleX = scaleX;
        mSpriteData[mCurDrawSpriteCount].mScaleY = scaleY;
        mSpriteData[mCurDrawSpriteCount].mX1 = x1;
        mSpriteData[mCurDrawSpriteCount].mY1 = y1;
        mSpriteData[mCurDrawSpriteCount].mX2 = x2;
        mSpriteData[mCurDrawSpriteCount].mY2 = y2;
        mSpriteData[mCurDrawSpriteCount].mX3 = x3;
        mSpriteData[mCurDrawSpriteCount].mY3 = y3;
        mSpriteData[mCurDrawSpriteCount].mX4 = x4;
        mSpriteData[mCurDrawSpriteCount].mY4 = y4;
        mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 2;
        mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
        mSpriteData[mCurDrawSpriteCount].mOriginX = originX;
        mSpriteData[mCurDrawSpriteCount].mOriginY = originY;
        mCurDrawSpriteCount++;
    }

    /**
     * The six hit-range getters return 0 for a negative id, otherwise the signed value that the
     * loaders stored on the sprite.
     */
    public final int getXHitL(int spriteID) {
        return spriteID < 0 ? 0 : mSprite[spriteID].getXHitL();
    }
    public final int getXHitR(int spriteID) {
        return spriteID < 0 ? 0 : mSprite[spriteID].getXHitR();
    }
    public final int getYHitU(int spriteID) {
        return spriteID < 0 ? 0 : mSprite[spriteID].getYHitU();
    }
    public final int getYHitD(int spriteID) {
        return spriteID < 0 ? 0 : mSprite[spriteID].getYHitD();
    }
    public final int getZHitF(int spriteID) {
        return spriteID < 0 ? 0 : mSprite[spriteID].getZHitF();
    }
    public final int getZHitB(int spriteID) {
        return spriteID < 0 ? 0 : mSprite[spriteID].getZHitB();
    }

    /**
     * A negative id yields null; any other id indexes mSprite directly.
     */
    public final CCSprite getSprite(int id) {
        return id < 0 ? null : mSprite[id];
    }

    // 按小端序读取无符号整数
    private final int getBufferData(byte[] buff,int offsetBytes,int lengthBytes) {
        // Example: bytes 0x34 then 0x12 with length 2 give 0x34 + (0x12 << 8) = 0x1234 = 4660.
        // Masking with 0xFF undoes Java's sign extension of each byte. A 4-byte read with the top
        // bit set comes out as a negative int.
        int tempValue = 0;
        int retValue = 0;
        for(int i = 0;i < lengthBytes;i++) {
            tempValue = buff[offsetBytes + i];
            tempValue = tempValue & 0x00FF;
            retValue = retValue + (tempValue << (8 * i));
        }
        return retValue;
    }

    /**
     * Copies into dst from index 0, so dst must hold at least lengthBytes bytes; the texture name
     * buffer is sized TextureNameLength for this.
     */
    private final void copyBufferData(byte[] src,byte[] dst,int offsetBytes,int lengthBytes) {
        for(int i = 0;i < lengthBytes;i++) {
            dst[i] = src[i + offsetBytes];
        }
    }

    /**
     * Decoded per-segment entry: how many texture headers the segment has and the file offset of
     * the first one.
     */
    private class ResFileHead {
        public int mTextureNum;
        public int mFileAddr;
    }

    /**
     * Decoded texture header; mTextureName is reused for every texture and fully overwritten by
     * each 64-byte copy.
     */
    private class TextureFileHead {
        public int mSpriteNum;
        public int mSpriteDataAddr;
        public byte[] mTextureName = new byte[TextureNameLength];
    }

    /**
     * Decoded 26-byte sprite record. CenterX, CenterY and the Hit fields are sign-extended after
     * reading, while the id and the four edges stay unsigned 16-bit.
     */
    private class SpriteResData {
        public int SpriteID;
        public int Left;
        public int Top;
        public int Right;
        public int Bottom;
        public int CenterX;
        public int CenterY;
        public int HitXL;
        public int HitXR;
        public int HitYU;
        public int HitYD;
        public int HitZF;
        public int HitZB;
    }

}
