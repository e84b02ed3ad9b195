// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.files.android;

import android.content.res.AssetManager;

import com.dalretec.gbd.files.FileHandle;

public class CCAndroidFileHandle extends FileHandle {
	public AssetManager getAssets() {
		return null;
	}

	public String path() {
		return null;
	}
}
