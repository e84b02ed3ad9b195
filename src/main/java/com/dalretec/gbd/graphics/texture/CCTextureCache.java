// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.texture;

public class CCTextureCache {
	public boolean checkIsLoad(TextureCacheData data) {
		return false;
	}

	public void addTexture(TextureCacheData data, CCTexture texture) {
	}

	public void removeTexture(TextureCacheData data) {
	}

	public void remveAllTexture() {
	}

	public void reloadAllTextures() {
	}
}
