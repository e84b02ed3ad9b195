/*
 * Exercises CCCanvas against a 480 x 800 app. It covers sprite hit ranges, a fade action and its
 * completion callback, and sprite records sorted by depth then batched by texture. It also covers
 * sprite writes past the total, text textures closed one by one or all at once, and a sprite table
 * read through a stream that returns short reads. setUp gives each test fresh static Gbd globals
 * and a canvas brought up by initCanvas, updateViewport and initAction, in that order. Draws are
 * counted by DeviceGL from setUp on, unless a test resets it.
 */
package com.dalretec.gbd.graphics.g2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.AssetManager;

import com.dalretec.gbd.Files.FileType;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.files.android.CCAndroidFiles;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;
import com.dalretec.gbd.opengl.android.AndroidGL10;
import com.dalretec.gbd.particle.CCParticleSystem;

import standin.device.DeviceGL;

// the sprite table's atlases are decoded by BitmapFactory
@RunWith(RobolectricTestRunner.class)
public class CCCanvasTest {
	private CCCanvas canvas;

	@Before
	public void setUp() {
		Gbd.gl10 = new AndroidGL10(DeviceGL.create());
		// the canvas asks the app size only
		Gbd.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getAppWidth") ? 480 : 800);
		Gbd.textureCache = new CCTextureCache();
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.particle = new CCParticleSystem();
		canvas = new CCCanvas();
		canvas.initCanvas(3, 8);
		canvas.updateViewport();
		canvas.initAction();
	}

	/**
	 * The touch box reaches 2 pixels to each side of the point, so each hit edge lies 2 past the
	 * sprite's range.
	 */
	private boolean touch(int x, int y) {
		// as the menu buttons test a touch: a 2-pixel box around it on sprite 1 drawn at (100, 200)
		return canvas.collideRectonSprite(x, y, 2, 2, 2, 2, 1, 100, 200);
	}

	@Test
	public void buttonHitReachesTheSpriteHitRanges() {
		// as loadACT sets them: 10 left, 20 right, 30 up, 40 down
		canvas.getSprite(1).setHitRangle(10, 20, 30, 40, 0, 0);
		// The left edge is 100 - 10 - 2 = 88, the right 100 + 20 + 2 = 122, the top 200 - 30 - 2 =
		// 168 and the bottom 200 + 40 + 2 = 242. Each edge hits and the pixel beyond it misses, so
		// the edges are inclusive.
		assertTrue(touch(88, 200));
		assertFalse(touch(87, 200));
		assertTrue(touch(122, 200));
		assertFalse(touch(123, 200));
		assertTrue(touch(100, 168));
		assertFalse(touch(100, 167));
		assertTrue(touch(100, 242));
		assertFalse(touch(100, 243));
	}

	@Test
	public void fadeEndsInItsCallbackOnce() {
		final int[] completed = new int[2];
		canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
		// The listener is set after the action has started and still gets its call.
		canvas.setCompletionListener(new OnActionCompleted() {
			public void fadeInCompleted() {
				completed[0]++;
			}

			public void fadeOutCompleted() {
				completed[1]++;
			}
		});
		// At 0.15 s, below the 0.2 passed to startAction, the fade is still running.
		canvas.actionUpdate(0.15f);
		canvas.onDraw();
		assertEquals("the fade is drawn over the scene", 1, DeviceGL.calls("glDrawElements"));
		assertEquals(0, completed[1]);

		// Two more steps bring the total to 0.45 s; fadeOutCompleted must count once, not once a
		// step.
		canvas.actionUpdate(0.15f);
		canvas.actionUpdate(0.15f);
		// The counter has not been reset since setUp, so it staying at 1 shows this draw added no
		// GL call.
		canvas.onDraw();
		assertEquals(1, completed[1]);
		assertEquals(0, completed[0]);
		assertFalse(canvas.isActionEnable());
		assertEquals("nothing is drawn once it ended", 1, DeviceGL.calls("glDrawElements"));
	}

	/**
	 * Gives a sprite the texture with 8 x 8 bounds and region, so it can be batched.
	 */
	private void sprite(int id, CCTexture texture) {
		CCSprite sprite = canvas.getSprite(id);
		sprite.setTexture(texture);
		sprite.setBounds(0, 0, 8, 8);
		sprite.setRegion(0, 0, 8, 8);
	}

	@Test
	public void spriteRecordsAreDrawnByDepth() {
		// Sprites 1 and 3 share texture a; sprite 2 has its own.
		CCTexture a = new CCTexture(16, 16, CCPicture.Format.RGBA8888);
		sprite(1, a);
		sprite(2, new CCTexture(16, 16, CCPicture.Format.RGBA8888));
		sprite(3, a);
		canvas.begin();
		canvas.writeSprite(1, 10, 10, 2);
		canvas.writeSprite(2, 10, 10, 1);
		canvas.writeSprite(3, 10, 10, 1);
		// Reset after the writes, so only the calls of onDraw count.
		DeviceGL.reset();
		canvas.onDraw();
		// depth 1 (2, 3), then depth 2 (1): the last two share a texture, so two GL draws, where
		// the written order would take three
		assertEquals(2, DeviceGL.calls("glDrawElements"));
	}

	@Test
	public void quadWritesPastTheSpriteTotalAreLeftOut() {
		canvas.begin();
		// Eight writes, then one more through each overload; the extra writes only need to raise
		// no exception.
		for (int i = 0; i < 8; i++) {
			canvas.writeSprite(1, 10f, 10f, 1, 0, 0, 8, 0, 8, 8, 0, 8, 1, 1, 1, 1, 1, 1, 0, false, false);
		}
		canvas.writeSprite(1, 10f, 10f, 1, 0, 0, 8, 0, 8, 8, 0, 8, 1, 1, 1, 1, 1, 1, 0, false, false);
		canvas.writeSprite(1, 10f, 10f, 1, 4, 4, 0, 0, 8, 0, 8, 8, 0, 8, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	@Test
	public void textsAreClosedByTheirOwnTextures() {
		for (int i = 0; i < 3; i++) {
			// Three texts, ids 0 to 2, each at (30, 40); the cache keys their textures as (1, id).
			canvas.loadText(8, 8, i, 1, 30, 40, CCPicture.Format.RGBA8888);
		}
		assertEquals(30, canvas.getTextXVal(1));
		assertEquals(40, canvas.getTextYVal(1));
		// Closing text 1 frees only its own texture, and the texture of text 0 stays loaded.
		canvas.closeText(1);
		assertTrue(Gbd.textureCache.checkIsLoad(new TextureCacheData(1, 0)));
		assertFalse(Gbd.textureCache.checkIsLoad(new TextureCacheData(1, 1)));
		// closeTextAll frees the texts still open, text 2 among them.
		canvas.closeTextAll();
		assertFalse(Gbd.textureCache.checkIsLoad(new TextureCacheData(1, 2)));
	}

	@Test
	public void spriteTableIsReadWholeFromAStreamGivingItInParts() {
		final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		Gbd.files = new CCAndroidFiles(assets) {
			@Override
			public FileHandle internal(String path) {
				// Only .act files get the wrapped stream; other paths go to the normal internal
				// handle.
				return !path.endsWith(".act") ? super.internal(path) : new FileHandle(path, FileType.Internal) {
					@Override
					public InputStream read() {
						try {
							// as an asset stream may: fewer bytes a call than asked
							return new FilterInputStream(assets.open(path())) {
								@Override
								public int read(byte[] b, int off, int len) throws IOException {
									// At most 4096 bytes a call, so a table larger than that takes
									// several reads.
									return super.read(b, off, Math.min(len, 4096));
								}
							};
						} catch (IOException e) {
							// read() cannot throw IOException here, so the exception is rethrown
							// unchecked.
							throw new RuntimeException(e);
						}
					}
				};
			}
		};
		// the sprites are shared: made again for the table's ids
		CCSpriteManager.mSprite = null;
		// 1700 sprites, enough for the table's ids up to 1633.
		canvas.initCanvas(3, 1700);
		canvas.initACT("image/sprite.act", 0);
		// the table's last sprite, 36 x 36 in atlas3
		assertEquals(36, canvas.getSprite(1633).getWidth(), 0);
		assertEquals(36, canvas.getSprite(1633).getHeight(), 0);
	}
}
