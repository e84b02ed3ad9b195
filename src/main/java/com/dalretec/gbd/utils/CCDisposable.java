/*
 * Implemented by every engine object that holds players, sound pools, textures or buffers that
 * must be given back when it is no longer used.
 */
package com.dalretec.gbd.utils;

/** An object whose resources are released by {@link #dispose()}. */
public interface CCDisposable {
	public void dispose();
}
