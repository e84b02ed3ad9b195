/*
 * What the engine asks of the screen: the GL objects, the view size and the logical app size, the
 * density between them, and the buffer format of the chosen config. CCAndroidApplicationListen is
 * the Android implementation and Gbd.graphics holds it.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.graphics.font.CCBitmapFont;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.opengl.GL20;
import com.dalretec.gbd.opengl.GLCommon;
import com.dalretec.gbd.opengl.GLU;

/** Graphics services of the platform.
 * 
 */
public interface Graphics {

	/** Sizes in bits of the frame buffer's channels, depth and stencil, and its sample count. */
	public class BufferFormat {
		public final int r, g, b, a;
		public final int depth, stencil;
		public final int samples;
		public final boolean coverageSampling;

		public BufferFormat(int r, int g, int b, int a, int depth, int stencil, int samples, boolean coverageSampling) {
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
			this.depth = depth;
			this.stencil = stencil;
			this.samples = samples;
			this.coverageSampling = coverageSampling;
		}
	}

	/** A display mode; Android offers none to change to. */
	public class DisplayMode {
	}

	/** The kind of graphics backend. */
	public enum GraphicsType {
	}

	public boolean isGL11Available();
	public boolean isGL20Available();
	public GLCommon getGLCommon();
	public GL10 getGL10();
	public GL11 getGL11();
	public GL20 getGL20();
	public GLU getGLU();
	/** Size of the view in pixels. */
	public int getViewWidth();
	public int getViewHeight();
	/** Logical size of the app, the units of all drawing. */
	public int getAppWidth();
	public int getAppHeight();
	public float getDeltaTime();
	public int getFramesPerSecond();
	public GraphicsType getType();
	public boolean supportsDisplayModeChange();
	public DisplayMode[] getDisplayModes();
	public DisplayMode getDesktopDisplayMode();
	public boolean setDisplayMode(DisplayMode displayMode);
	public boolean setDisplayMode(int width, int height, boolean fullscreen);
	public void setTitle(String title);
	public void setVSync(boolean vsync);
	public BufferFormat getBufferFormat();
	public boolean supportsExtension(String extension);
	/** App units per view pixel on each axis. */
	public float getDensityX();
	public float getDensityY();
	/** A view pixel coordinate in app units. */
	public int convertToScreenX(float x);
	public int convertToScreenY(float y);
	/** Fits the app into width by height at its aspect ratio, placed by hAlignment. */
	public void setPortrait(int width, int height, CCBitmapFont.HAlignment hAlignment);
	public void setLandscape(int width, int height, CCBitmapFont.HAlignment hAlignment);
}
