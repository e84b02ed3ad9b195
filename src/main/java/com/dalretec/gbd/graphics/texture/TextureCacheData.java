// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.texture;

public class TextureCacheData {
	public TextureCacheData(int type, int id) {
	}
}
