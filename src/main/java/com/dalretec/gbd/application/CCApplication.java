/*
 * Implemented per platform. Preferences come back as java.util.prefs objects looked up by name,
 * and getHandler exposes an Android Handler next to postRunnable for queuing work.
 */
package com.dalretec.gbd.application;

import android.os.Handler;

import java.util.prefs.Preferences;

/** Application-level services: heap info, preferences, version, exit and
 * posting runnables.
 * 
 */
public interface CCApplication {
	public long getJavaHeap();
	public long getNativeHeap();
	public Preferences getPreferences (String name);
	public enum ApplicationType {
		Android, Desktop, Applet, WebGL
	}
	public int getVersion();
	public void onExit();
	public void postRunnable(Runnable runnable);
    public Handler getHandler ();
}
