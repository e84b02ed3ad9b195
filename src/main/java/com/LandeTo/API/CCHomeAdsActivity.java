/*
 * Shows the downloaded home ad picture stretched over the whole screen, and closes if the picture
 * cannot be decoded. The picture comes from CCHomeAds.mFileFolderPath when that is set, otherwise
 * from the app's files directory. A released touch is mapped back to picture pixels and tested
 * against the close and free rectangles. A delayed task finishes the screen once the show time is
 * over.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/*
 * Home ad: shows the downloaded picture full screen for CCHomeAds.mAdsShowTime.
 * The close and free buttons are rectangles on the picture (CCHomeAds.mCloseBtn, mFreeAdsBtn).
 * */

public class CCHomeAdsActivity extends Activity {
	
	protected ImageView mImageView;
	protected Bitmap    mBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(CCHomeAds.mFileFolderPath != null) {
			mBitmap = BitmapFactory.decodeFile(CCHomeAds.mFileFolderPath + "/" + CCHomeAds.mFileName);
		} else {
			mBitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/" + CCHomeAds.mFileName);
		}
		
		// The bitmap is null when the file is missing or cannot be decoded; the screen finishes
		// before any view is built.
		if(mBitmap == null) {
			finish();
			return;
		}
		
		mImageView = new ImageView(this);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		mImageView.setImageBitmap(mBitmap);
		mImageView.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// A touch at x 360 in a 720-wide view over a 480-wide bitmap maps to 360*480/720 =
				// 240.
				if(event.getAction() == MotionEvent.ACTION_UP) {
					//touch point on the picture
					int x = (int)(event.getX() * mBitmap.getWidth() / v.getWidth());
					int y = (int)(event.getY() * mBitmap.getHeight() / v.getHeight());
					onTouchAds(x, y);
				}
				// Returning true also consumes ACTION_DOWN, without which ACTION_UP would not
				// reach this listener.
				return true;
			}
		});
		setContentView(mImageView);
		
		CCHomeAds.adInFlow();
		
		//close when the show time is over
		new Handler().postDelayed(new Runnable() {
			
			public void run() {
				finish();
			}
		}, CCHomeAds.mAdsShowTime);
	}
	
	protected void onTouchAds(int x, int y) {
		if(isInRect(CCHomeAds.mCloseBtn, x, y)) {
			finish();
		} else if(isInRect(CCHomeAds.mFreeAdsBtn, x, y)) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CCHomeAds.mFreeAdsUrl)));
			} catch (ActivityNotFoundException e) {
				//no store on the device
			}
			// Runs whether or not a viewer for the address was found.
			CCHomeAds.adOutFlow();
			finish();
		}
	}
	
	protected static boolean isInRect(CCHomeAds.CRect rect, int x, int y) {
		// Edges count as inside.
		return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
	}
}
