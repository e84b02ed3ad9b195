/*
 * Robolectric tests for the full-screen home ad. Each test writes a blank 320 by 480 PNG where
 * CCHomeAds should find its picture and sets static CCHomeAds fields. It then opens
 * CCHomeAdsActivity or calls getHomeAds and checks what finishes or starts. Because these fields
 * are static, their values carry over between tests in one process.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CCHomeAdsActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	//tap at a point of the picture, on the view that shows it scaled
	private static void tap(CCHomeAdsActivity activity, int x, int y) {
		View view = activity.mImageView;
		long t = SystemClock.uptimeMillis();
		// Picture coordinates are on a 320 by 480 grid, so x 160 on a 640-wide view lands at 320,
		// and only an ACTION_UP is sent.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
				x * view.getWidth() / 320f, y * view.getHeight() / 480f, 0));
	}

	@Test
	public void closeOrFreeTapOrTheEndOfTheShowTimeClosesTheAdOtherTapsDoNot() throws Exception {
		LocalServer server = new LocalServer();
		server.asProxy();
		CCHomeAds.init(Robolectric.buildActivity(Activity.class).setup().get());
		CCHomeAds.mFileFolderPath = tmp.getRoot().getPath();
		CCHomeAds.mFileName = "ad.pkg";
		try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "ad.pkg"))) {
			Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		try {
			CCHomeAdsActivity activity = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
			// A tap at the picture's centre must leave the ad open, while a tap at the close
			// button's centre finishes it without starting another activity.
			tap(activity, 160, 240);
			assertFalse(activity.isFinishing());
			tap(activity, (CCHomeAds.mCloseBtn.left + CCHomeAds.mCloseBtn.right) / 2, (CCHomeAds.mCloseBtn.top + CCHomeAds.mCloseBtn.bottom) / 2);
			assertTrue(activity.isFinishing());
			assertNull(shadowOf(activity).getNextStartedActivity());

			activity = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
			// The main looper is advanced to 100 ms short of mAdsShowTime and then 200 ms further,
			// so the ad must close between those two points.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CCHomeAds.mAdsShowTime - 100));
			assertFalse(activity.isFinishing());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			assertTrue(activity.isFinishing());

			// a tap on the free button of a device with no store closes the ad
			shadowOf(activity.getApplication()).checkActivities(true);
			// After checkActivities(true), Robolectric throws ActivityNotFoundException when no
			// activity resolves an intent, and that is how this market link fails.
			CCHomeAds.mFreeAdsUrl = "market://details?id=com.example.freegame";
			activity = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
			tap(activity, (CCHomeAds.mFreeAdsBtn.left + CCHomeAds.mFreeAdsBtn.right) / 2, (CCHomeAds.mFreeAdsBtn.top + CCHomeAds.mFreeAdsBtn.bottom) / 2);
			assertTrue(activity.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aPictureKeptInTheAppsOwnFilesIsShownWithoutExternalStorage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CCHomeAds.init(activity);
		// With no folder path set, the test expects getHomeAds to find the picture in the app's
		// private files, written here through openFileOutput.
		CCHomeAds.mFileFolderPath = null;
		CCHomeAds.mFileName = "ad.pkg";
		CCHomeAds.mIsVisible = true;
		CCHomeAds.mAdsShowRange = 1;
		try (FileOutputStream out = activity.openFileOutput("ad.pkg", 0)) {
			Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CCHomeAds.getHomeAds();
		assertEquals(CCHomeAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
