package com.dalretec.gbd.graphics.tile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.opengl.android.AndroidGL10;
import com.dalretec.gbd.particle.CCParticleSystem;

import standin.device.DeviceGL;

public class CCMapManagerTest {
	private static void sprite(CCCanvas canvas, int id, CCTexture texture, int width, int height) {
		CCSprite sprite = canvas.getSprite(id);
		sprite.setTexture(texture);
		sprite.setBounds(0, 0, width, height);
	}

	// a canvas of the given layers on a 480 x 800 screen; its batch sends perPass quads a GL call
	private static CCCanvas canvas(int layers, int perPass) {
		Gbd.gl10 = new AndroidGL10(DeviceGL.create());
		Gbd.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getAppWidth") ? 480 : 800);
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.particle = new CCParticleSystem();
		CCCanvas canvas = new CCCanvas();
		Gbd.canvas = canvas;
		// the cameras are static: made again for this canvas's layers
		CCCanvas.mOrthoCamera = null;
		canvas.initCanvas(layers, 3, 8, perPass);
		canvas.updateViewport();
		canvas.initAction();
		return canvas;
	}

	@Test
	public void mapSpriteInTheWindowIsDrawnOverTheTerrain() {
		CCCanvas canvas = canvas(1, 16);
		CCTexture terrain = new CCTexture(64, 32, CCPicture.Format.RGBA8888);
		sprite(canvas, 1, terrain, 64, 32);
		sprite(canvas, 2, new CCTexture(8, 8, CCPicture.Format.RGBA8888), 8, 8);
		sprite(canvas, 3, terrain, 8, 8);
		canvas.initMap(1, 1);
		// map 0: 4 x 4 tiles of 64 x 32, every cell of terrain 0 (sprite 1)
		canvas.initMap(0, 4, 2, 64, 32, 4, 4, new int[] { 1 });
		canvas.setTerrainVisible(0, true);

		canvas.begin();
		canvas.writeMapSprite(2, 100, 50, 0, 0);
		// right of the 480-wide window: not written
		canvas.writeMapSprite(3, 1000, 50, 0, 0);
		DeviceGL.reset();
		canvas.onDraw();
		// terrain, then sprite 2; sprite 3 would take a third draw on the terrain's texture
		assertEquals(2, DeviceGL.calls("glDrawElements"));
	}

	// one quad a GL call below, so the draw calls count the tiles
	@Test
	public void lastRowAndColumnOfAMapAreDrawn() {
		CCCanvas canvas = canvas(1, 1);
		sprite(canvas, 1, new CCTexture(64, 32, CCPicture.Format.RGBA8888), 64, 32);
		canvas.initMap(1, 1);
		// 4 x 6 tiles of 64 x 32, all in the window
		canvas.initMap(0, 4, 2, 64, 32, 4, 6, new int[] { 1 });
		canvas.setTerrainVisible(0, true);
		canvas.begin();
		DeviceGL.reset();
		canvas.onDraw();
		assertEquals(24, DeviceGL.calls("glDrawElements"));

		// the same map drawn straight, its window from the camera
		CCIsoMap map = new CCIsoMap();
		map.initMap(4, 2, 64, 32, 4, 6, new int[] { 1 });
		DeviceGL.reset();
		canvas.getSpriteBatch().begin();
		map.drawMapTerrain(canvas.getSpriteBatch(), canvas.getCurCamera());
		canvas.getSpriteBatch().end();
		assertEquals(24, DeviceGL.calls("glDrawElements"));
	}

	@Test
	public void eachMapIsDrawnThroughItsOwnWindow() {
		CCCanvas canvas = canvas(1, 1);
		sprite(canvas, 1, new CCTexture(64, 32, CCPicture.Format.RGBA8888), 64, 32);
		canvas.initMap(1, 2);
		// map 0 at the origin, its terrain hidden
		canvas.initMap(0, 4, 2, 64, 32, 4, 4, new int[] { 1 });
		// map 1: 16 x 2 tiles, scrolled 896 left, so only its last cells (13 to 15) reach the screen
		canvas.initMap(1, 4, 2, 64, 32, 16, 2, new int[] { 1 });
		canvas.setTerrainVisible(1, true);
		canvas.updateMapCoord(1, -896 << 16, 0);
		canvas.begin();
		DeviceGL.reset();
		canvas.onDraw();
		// cells 13 to 15 of both rows; map 0's window gave cells 0 to 8
		assertEquals(6, DeviceGL.calls("glDrawElements"));
	}

	@Test
	public void mapOfALowerLayerIsDrawnWhileAHigherLayerIsCurrent() {
		CCCanvas canvas = canvas(2, 1);
		sprite(canvas, 1, new CCTexture(64, 32, CCPicture.Format.RGBA8888), 64, 32);
		// maps on canvas layer 0 alone; map 0 as map 1 above
		canvas.initMap(1, 1);
		canvas.initMap(0, 4, 2, 64, 32, 16, 2, new int[] { 1 });
		canvas.setTerrainVisible(0, true);
		canvas.updateMapCoord(0, -896 << 16, 0);
		canvas.setCurCanvasLayer(1);
		canvas.begin();
		// layer 1 has no map to take it
		canvas.writeMapSprite(1, 100, 50, 0, 0);
		DeviceGL.reset();
		canvas.onDraw();
		assertEquals(6, DeviceGL.calls("glDrawElements"));
	}

	@Test
	public void mapObjectsAreDrawnByRowGroupThenDepthFromTheirOrigin() {
		CCCanvas canvas = canvas(1, 16);
		sprite(canvas, 2, new CCTexture(8, 8, CCPicture.Format.RGBA8888), 8, 8);
		final List<float[]> quads = new ArrayList<>();
		CCSpriteBatch batch = new CCSpriteBatch(4) {
			@Override
			public void draw(CCTexture texture, float x, float y, float originX, float originY, float width, float height,
					float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
					boolean flipX, boolean flipY) {
				quads.add(new float[] { x, y });
			}
		};
		CCIsoMap map = new CCIsoMap();
		// 80 high: two row groups of 40
		map.initMap(4, 2, 64, 32, 4, 4, new int[] { 1 });
		map.begin();
		map.writeSprite(2, 10, 20, 1);
		map.writeSprite(2, 30, 60, 0, 4, 6, 1, 1, 1, 1, 1, 1, 0, false, false);
		// below the map: the last group
		map.writeSprite(2, 50, 90, 0);
		map.draw(batch, null, null);
		assertEquals(3, quads.size());
		assertArrayEquals(new float[] { 10, 800 - 28 }, quads.get(0), 0);
		assertArrayEquals(new float[] { 26, 800 - 62 }, quads.get(1), 0);
		assertArrayEquals(new float[] { 50, 800 - 98 }, quads.get(2), 0);
	}
}
