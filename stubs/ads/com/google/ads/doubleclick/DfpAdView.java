// Stand-in for the old ad SDK (no registry serves it): the banner view. It serves no ads:
// every load tells the listener that no ad was received, and the view stays empty.
package com.google.ads.doubleclick;

import android.app.Activity;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;

public class DfpAdView extends View implements Ad {
	private AdListener mAdListener;

	public DfpAdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	//no ad to be had
	public void loadAd(AdRequest request) {
		if (mAdListener != null) {
			mAdListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void stopLoading() {
	}

	public void destroy() {
		mAdListener = null;
	}
}
