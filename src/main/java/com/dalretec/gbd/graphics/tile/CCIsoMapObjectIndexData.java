/*
 * Fixed-capacity buffer of object index ids: init allocates it, clear rewinds the write position,
 * and writeObjectIndex appends ids in order.
 */
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapObjectIndexData {
	
	public int mObjectIndexTotal;	
	public int mCurWriteCount;
	public int[] mObjectIndex;
	
	public void init(int objectIndexCount) {
		mObjectIndex = new int[objectIndexCount];
		mObjectIndexTotal = objectIndexCount;
		mCurWriteCount = 0;
	}
	
	public void clear() {
		mCurWriteCount = 0;
	}
	
	public void writeObjectIndex(int id) {
		// Once the buffer is full, further ids are dropped without error.
		if(mCurWriteCount < mObjectIndexTotal) {
			mObjectIndex[mCurWriteCount++] = id;
		}
	}
}
