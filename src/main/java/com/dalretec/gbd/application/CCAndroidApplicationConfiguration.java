// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.application;

public class CCAndroidApplicationConfiguration {
	public int width;
	public int height;
	public boolean useGL20;
	public int r;
	public int g;
	public int b;
	public int a;
	public int depth;
	public int stencil;
	public int numSamples;
}
