/*
 * File handle of the Android platform: Internal files are assets, opened through the
 * AssetManager at path(); the other types read as in FileHandle. Sound and music players open
 * the asset's descriptor themselves with getAssets().openFd(path()).
 */
package com.dalretec.gbd.files.android;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.dalretec.gbd.Files.FileType;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.utils.CCGbdRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/** {@link FileHandle} that reads Internal files from the assets.
 * 
 */
public class CCAndroidFileHandle extends FileHandle {
	private final AssetManager mAssets;

	CCAndroidFileHandle(AssetManager assets, String fileName, FileType type) {
		super(fileName, type);
		mAssets = assets;
	}

	public AssetManager getAssets() {
		return mAssets;
	}

	@Override
	public InputStream read() {
		if (type != FileType.Internal)
			return super.read();
		try {
			return mAssets.open(path());
		} catch (IOException e) {
			throw new CCGbdRuntimeException("Error reading file: " + path() + " (" + type + ")", e);
		}
	}

	/** An asset stored compressed has no descriptor and is measured by reading it. */
	@Override
	public long length() {
		if (type == FileType.Internal) {
			try {
				AssetFileDescriptor fd = mAssets.openFd(path());
				long length = fd.getLength();
				fd.close();
				return length;
			} catch (IOException e) {
				// compressed asset
			}
		}
		return super.length();
	}
}
