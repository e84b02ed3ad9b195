/*
 * Checks that a bitmap font loaded from small.fnt and small.png is measured and drawn as its glyph
 * metrics give. It is tried both through the shared Gbd.fontCache and on a CCBitmapFont built
 * alone. setUp puts in place the static Gbd globals the font code reads. Each test makes its own
 * cache, since Gbd.fontCache is static and would carry over. GL calls are counted by DeviceGL,
 * which is reset before the step whose calls are asserted.
 */
package com.dalretec.gbd.graphics.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalretec.gbd.Files.FileType;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.opengl.android.AndroidGL10;
import com.dalretec.gbd.particle.CCParticleSystem;

import standin.device.DeviceGL;

// the page image is decoded by BitmapFactory
@RunWith(RobolectricTestRunner.class)
public class CCBitmapFontTest {
	// small.fnt: 'A' advances 9, 'B' 10 (drawn 1 to the right), both 12 high from 2 below the top; lines 16 high
	private static FileHandle resource(final String name) {
		return new FileHandle("font/" + name, FileType.Classpath);
	}

	@Before
	public void setUp() {
		Gbd.gl10 = new AndroidGL10(DeviceGL.create());
		// The proxy answers 480 to getAppWidth and 800 to every other method called on it, so the
		// app is 480 x 800.
		Gbd.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getAppWidth") ? 480 : 800);
		Gbd.particle = new CCParticleSystem();
	}

	@Test
	public void writtenStringIsMeasuredAndDrawn() {
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.fontCache.init(64, 1, 4);
		CCCanvas canvas = new CCCanvas();
		canvas.initCanvas(3, 8);
		canvas.updateViewport();
		canvas.initAction();
		Gbd.fontCache.loadFont(resource("small.fnt"), resource("small.png"), 0, false);

		// The width is the advances summed, 9 + 10 + 9 = 28; the height is one line, 16.
		CCBitmapFont.TextBounds bounds = Gbd.fontCache.getBounds("ABA", 0, 0, 3);
		assertEquals(28, bounds.width, 0);
		assertEquals(16, bounds.height, 0);

		canvas.begin();
		Gbd.fontCache.writeString("ABA", 0, 20, 40, 1, CCBitmapFont.HAlignment.LEFT);
		// Reset after the write, so only the draw of the queued glyphs is counted.
		DeviceGL.reset();
		canvas.onDraw();
		// the glyphs share the page: one GL draw
		assertEquals(1, DeviceGL.calls("glDrawElements"));
	}

	@Test
	public void hiddenLayerStillReleasesItsFonts() {
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.fontCache.init(64, 2, 4);
		Gbd.fontCache.loadFont(resource("small.fnt"), resource("small.png"), 0, false);
		Gbd.fontCache.loadFont(resource("small.fnt"), resource("small.png"), 1, false);
		// A hidden font must still free its texture: unloading slot 0 deletes one texture.
		Gbd.fontCache.setVisible(false);
		DeviceGL.reset();
		Gbd.fontCache.unloadFont(0);
		assertEquals(1, DeviceGL.calls("glDeleteTextures"));
		// The counter is not reset, so 2 means dispose deleted the texture of slot 1.
		Gbd.fontCache.dispose();
		assertEquals(2, DeviceGL.calls("glDeleteTextures"));
	}

	@Test
	public void secondInitAskingMoreLayersKeepsTheFirst() {
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.fontCache.init(64, 1, 4);
		// The test passes as long as begin and dispose run without an exception after the second
		// init.
		Gbd.fontCache.init(2, 64, 1, 4);
		Gbd.fontCache.begin();
		Gbd.fontCache.dispose();
	}

	@Test
	public void centredScaledLineIsPlacedAroundX() {
		CCBitmapFont font = new CCBitmapFont(null);
		font.init(resource("small.fnt"), resource("small.png"), 0, false, true);
		font.setScaleX(2);
		font.setScaleY(2);
		final List<float[]> quads = new ArrayList<>();
		// The batch records x, y and srcX of each glyph quad instead of drawing it.
		CCSpriteBatch batch = new CCSpriteBatch(4) {
			@Override
			public void draw(CCTexture texture, float x, float y, float originX, float originY, float width, float height,
					float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
					boolean flipX, boolean flipY) {
				quads.add(new float[] { x, y, srcX });
			}
		};
		// '?' is not in the font
		font.draw(batch, "AB?", 0, 3, 100, 700, CCBitmapFont.HAlignment.CENTER);
		// 38 wide: from 81; bottoms 2 * (2 + 12) below the top
		assertEquals(2, quads.size());
		// At scale 2 the line is 2 * (9 + 10) = 38 wide, so centred on 100 it starts at 81. Its
		// bottom is 700 - 2 * (2 + 12) = 672, and 'A' is read from srcX 0.
		assertArrayEquals(new float[] { 81, 672, 0 }, quads.get(0), 0);
		// 'B' starts after the advance of 'A', 2 * 9 = 18, plus its own offset of 2 * 1 = 2, so at
		// 101. It is read from srcX 8.
		assertArrayEquals(new float[] { 81 + 18 + 2, 672, 8 }, quads.get(1), 0);

		// The width is the widest line, "AB" at 38; the height is two lines of 2 * 16.
		CCBitmapFont.TextBounds bounds = font.getMultiLineBounds("A\nAB");
		assertEquals(38, bounds.width, 0);
		assertEquals(64, bounds.height, 0);
	}
}
