package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCHomeAdsActivityTest {
	private LocalServer server;
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void picture() throws Exception {
		server = new LocalServer();
		server.asProxy();
		CCHomeAds.init(Robolectric.buildActivity(Activity.class).setup().get());
		File dir = tmp.getRoot();
		CCHomeAds.mFileFolderPath = dir.getPath();
		CCHomeAds.mFileName = "ad.pkg";
		CCHomeAds.mFreeAdsUrl = "market://details?id=com.example.free";
		Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(new File(dir, "ad.pkg"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@After
	public void stop() {
		server.stop();
	}

	//tap at a point of the picture, on the view that shows it scaled
	private static void tap(CCHomeAdsActivity activity, int x, int y) {
		View view = activity.mImageView;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
				x * view.getWidth() / 320f, y * view.getHeight() / 480f, 0));
	}

	@Test
	public void showsThePictureForTheShowTimeAndCountsTheInFlow() throws Exception {
		CCHomeAdsActivity activity = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		ImageView view = activity.mImageView;
		assertEquals(320, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		assertTrue(server.saw("/adinflow?pd="));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CCHomeAds.mAdsShowTime - 100));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeTapClosesAndFreeTapOpensTheUrl() throws Exception {
		CCHomeAdsActivity activity = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		tap(activity, 160, 240);
		assertFalse(activity.isFinishing());
		tap(activity, (CCHomeAds.mCloseBtn.left + CCHomeAds.mCloseBtn.right) / 2, (CCHomeAds.mCloseBtn.top + CCHomeAds.mCloseBtn.bottom) / 2);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		tap(activity, (CCHomeAds.mFreeAdsBtn.left + CCHomeAds.mFreeAdsBtn.right) / 2, (CCHomeAds.mFreeAdsBtn.top + CCHomeAds.mFreeAdsBtn.bottom) / 2);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(CCHomeAds.mFreeAdsUrl, store.getDataString());
		assertTrue(activity.isFinishing());
		assertTrue(server.saw("/adoutflow?pd="));
	}
}
