/*
 * The loaded textures by key. A sprite segment may hold several textures under one key; removing
 * a key frees all of them in GL.
 */
package com.dalretec.gbd.graphics.texture;

import java.util.ArrayList;

public class CCTextureCache {
	private final ArrayList<TextureCacheData> mKeys = new ArrayList<TextureCacheData>();
	private final ArrayList<CCTexture> mTextures = new ArrayList<CCTexture>();

	public boolean checkIsLoad(TextureCacheData data) {
		for (TextureCacheData key : mKeys) {
			if (key.mType == data.mType && key.mId == data.mId) {
				return true;
			}
		}
		return false;
	}

	public void addTexture(TextureCacheData data, CCTexture texture) {
		mKeys.add(data);
		mTextures.add(texture);
	}

	public void removeTexture(TextureCacheData data) {
		for (int i = mKeys.size() - 1; i >= 0; i--) {
			if (mKeys.get(i).mType == data.mType && mKeys.get(i).mId == data.mId) {
				mKeys.remove(i);
				mTextures.remove(i).dispose();
			}
		}
	}

	public void remveAllTexture() {
		for (CCTexture texture : mTextures) {
			texture.dispose();
		}
		mKeys.clear();
		mTextures.clear();
	}

	/** Uploads every texture again, after the GL context was lost. */
	public void reloadAllTextures() {
		for (CCTexture texture : mTextures) {
			texture.reload();
		}
	}
}
