/*
 * Settings that CCAndroidApplication.initialize hands to CCAndroidApplicationListen: the logical
 * app size, whether to ask for GLES 2, and the sizes of the EGL config to choose. The defaults
 * ask for an RGB565 surface with a 16-bit depth buffer, the format the listener assumes before
 * the config is known.
 */
package com.dalretec.gbd.application;

/** Configuration of a {@link CCAndroidApplication}.
 * 
 */
public class CCAndroidApplicationConfiguration {
	/** logical app size, set by initialize */
	public int width;
	public int height;
	/** GLES 2 is asked for only when true */
	public boolean useGL20 = false;
	/** bits per color channel */
	public int r = 5, g = 6, b = 5, a = 0;
	/** bits of the depth and stencil buffers */
	public int depth = 16, stencil = 0;
	/** multisampling samples, 0 for none */
	public int numSamples = 0;
}
