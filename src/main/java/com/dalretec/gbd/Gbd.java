/*
 * Static registry of the engine's shared services, read everywhere as Gbd fields. Every field is
 * public, mutable and null until something assigns it; CCAndroidApplicationListen.setupGL fills
 * the GL fields on the first surface creation.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.application.CCApplication;
import com.dalretec.gbd.audio.CCAndroidAudio;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.opengl.GL20;
import com.dalretec.gbd.opengl.GLCommon;
import com.dalretec.gbd.opengl.GLU;
import com.dalretec.gbd.particle.CCParticleSystem;

public class Gbd {
	public static CCCanvas canvas;
	public static Graphics graphics;
	public static Files files;
	public static GL10 gl10;
	/**
	 * setupGL sets this to the GL10 wrapper, so it stays that wrapper even when gl11 is available.
	 */
	public static GLCommon gl;
	public static GL11 gl11;
	public static GL20 gl20;
	public static GLU glu;
	public static CCAndroidAudio audio;
	public static CCBitmapFontCache fontCache;
	public static CCTextureCache textureCache;
	public static CCParticleSystem particle;
	public static CCApplication app;

}
