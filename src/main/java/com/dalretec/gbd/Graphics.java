// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd;

import com.dalretec.gbd.graphics.font.CCBitmapFont;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.opengl.GL20;
import com.dalretec.gbd.opengl.GLCommon;
import com.dalretec.gbd.opengl.GLU;

public interface Graphics {
	class BufferFormat {
		public BufferFormat(int r, int g, int b, int a, int depth, int stencil, int samples, boolean coverageSampling) {
		}
	}

	class DisplayMode {
	}

	enum GraphicsType {
	}

	boolean isGL11Available();
	boolean isGL20Available();
	GLCommon getGLCommon();
	GL10 getGL10();
	GL11 getGL11();
	GL20 getGL20();
	GLU getGLU();
	int getViewWidth();
	int getViewHeight();
	int getAppWidth();
	int getAppHeight();
	float getDeltaTime();
	int getFramesPerSecond();
	GraphicsType getType();
	boolean supportsDisplayModeChange();
	DisplayMode[] getDisplayModes();
	DisplayMode getDesktopDisplayMode();
	boolean setDisplayMode(DisplayMode displayMode);
	boolean setDisplayMode(int width, int height, boolean fullscreen);
	void setTitle(String title);
	void setVSync(boolean vsync);
	BufferFormat getBufferFormat();
	boolean supportsExtension(String extension);
	float getDensityX();
	float getDensityY();
	int convertToScreenX(float x);
	int convertToScreenY(float y);
	void setPortrait(int width, int height, CCBitmapFont.HAlignment hAlignment);
	void setLandscape(int width, int height, CCBitmapFont.HAlignment hAlignment);
}
