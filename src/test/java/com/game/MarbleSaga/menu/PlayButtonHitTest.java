package com.game.MarbleSaga.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import com.dalretec.gbd.Gbd;
import com.game.MarbleSaga.main;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.DeviceGL;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PlayButtonHitTest {

	@Test
	public void aTapOnPlayWhereItIsDrawnHitsItAndBesideItMisses() {
		Robolectric.buildActivity(main.class).setup();
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) Gbd.graphics;
		GL10 gl = DeviceGL.create();
		renderer.onSurfaceCreated(gl, EGLContext.CONFIG);
		renderer.onSurfaceChanged(gl, 480, 800);

		// the shared sprites, loaded as CCLogoScene does
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);
		Gbd.canvas.loadACTEnd();

		// CCMenu draws Play (967) at 220,433 and tests a touch-down with a 2 px box around it;
		// the plate covers 190..250 across and 363..503 down
		assertTrue(Gbd.canvas.collideRectonSprite(245, 495, 2, 2, 2, 2, 967, 220, 433));
		assertFalse(Gbd.canvas.collideRectonSprite(280, 433, 2, 2, 2, 2, 967, 220, 433));
	}
}
