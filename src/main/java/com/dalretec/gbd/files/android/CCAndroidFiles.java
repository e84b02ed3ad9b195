/*
 * The Files of the Android platform, registered as Gbd.files by CCAndroidApplication. Every
 * handle is a CCAndroidFileHandle; Internal paths are asset paths. External storage is the
 * platform's external storage directory.
 */
package com.dalretec.gbd.files.android;

import android.content.res.AssetManager;
import android.os.Environment;

import com.dalretec.gbd.Files;
import com.dalretec.gbd.files.FileHandle;

/** {@link Files} on the application's assets and the device storage.
 * 
 */
public class CCAndroidFiles implements Files {
	private final AssetManager mAssets;

	public CCAndroidFiles(AssetManager assets) {
		mAssets = assets;
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		return new CCAndroidFileHandle(mAssets, path, type);
	}

	@Override
	public FileHandle classpath(String path) {
		return getFileHandle(path, FileType.Classpath);
	}

	@Override
	public FileHandle internal(String path) {
		return getFileHandle(path, FileType.Internal);
	}

	@Override
	public FileHandle external(String path) {
		return getFileHandle(path, FileType.External);
	}

	@Override
	public FileHandle absolute(String path) {
		return getFileHandle(path, FileType.Absolute);
	}

	@Override
	public String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	@Override
	public boolean isExternalStorageAvailable() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
