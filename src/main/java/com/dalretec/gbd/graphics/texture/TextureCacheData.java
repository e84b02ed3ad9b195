/*
 * The key textures are cached under: a type (0 sprite segment, 1 text layer) and an id within it.
 */
package com.dalretec.gbd.graphics.texture;

public class TextureCacheData {
	final int mType;
	final int mId;

	public TextureCacheData(int type, int id) {
		mType = type;
		mId = id;
	}
}
