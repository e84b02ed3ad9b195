package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CCHomeAdsTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void startAsksForTheAdDownloadsThePictureAndShowsIt() throws Exception {
		server.asProxy();
		server.answers.put("/w/BasCount/adAll", ("[{\"flag\":\"1\",\"date\":\"20120601\",\"v\":\"4\","
				+ "\"freeurl\":\"market://details?id=com.example.free\",\"adurl\":\"http://pic.example/p/ad7.png\","
				+ "\"closepos\":\"280,0,320,40\",\"freepos\":\"0,420,100,480\",\"art\":\"1,1,3000\"}]").getBytes());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		server.answers.put("/p/ad7.png", png.toByteArray());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		CCHomeAds.loadHomeAds(activity);

		Intent shown = null;
		for (int i = 0; i < 100 && shown == null; i++) {
			Thread.sleep(50);
			shown = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(shown);
		assertEquals(CCHomeAdsActivity.class.getName(), shown.getComponent().getClassName());
		assertTrue(new File(CCHomeAds.mFileFolderPath, "ad7.pkg").length() > 0);
		assertEquals(280, CCHomeAds.mCloseBtn.left);
		assertEquals(420, CCHomeAds.mFreeAdsBtn.top);
		assertEquals(3000, CCHomeAds.mAdsShowTime);
	}
}
