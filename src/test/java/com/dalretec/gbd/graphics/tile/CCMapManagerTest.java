package com.dalretec.gbd.graphics.tile;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCSprite;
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

	@Test
	public void mapSpriteInTheWindowIsDrawnOverTheTerrain() {
		Gbd.gl10 = new AndroidGL10(DeviceGL.create());
		Gbd.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getAppWidth") ? 480 : 800);
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.particle = new CCParticleSystem();
		CCCanvas canvas = new CCCanvas();
		Gbd.canvas = canvas;
		canvas.initCanvas(3, 8);
		canvas.updateViewport();
		canvas.initAction();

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
}
