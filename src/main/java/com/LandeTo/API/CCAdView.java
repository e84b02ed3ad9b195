/*
 * Builds a DFP banner ad view, requests an ad with InMobi network extras, and attaches the view to
 * the application's shared RelativeLayout. Later calls post Runnables to the app handler to
 * reattach, reposition, show or hide the view, so the layout changes run on that handler's thread.
 * Those Runnables read the shared fields mLayoutMode, mLeftMargin, mTopMargin and adViewStatus
 * when they run. remove detaches the view from the layout, and onDestory stops and destroys it.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.doubleclick.DfpAdView;
import com.google.ads.mediation.inmobi.InMobiAdapterExtras;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;

public class CCAdView {
	
	public DfpAdView   adView = null;
	
	protected int     mTopMargin;
	protected int     mLeftMargin;
	/**
	 * Reset to false by the constructor and set to true only by successRecvAd.
	 */
	protected boolean mIsRecvAd;
	
	private AdRequest adRequest;
	
	protected RelativeLayout mActivityLayout;
	protected boolean        adViewStatus = true;
	/**
	 * Rule verb passed to addRule with TRUE; it defaults to pinning the banner to the parent's top
	 * edge and is changed by setAdViewLayout.
	 */
	protected int            mLayoutMode  = RelativeLayout.ALIGN_PARENT_TOP;
	//封装广告初始化过程
	public CCAdView(Activity activity, AdListener mAdListener) {
		
		// Gbd.app must be a CCAndroidApplication or this cast throws ClassCastException; its
		// layout is the parent used by every later add and remove.
		CCAndroidApplication app    = (CCAndroidApplication)(Gbd.app);
		mActivityLayout = app.getLayout();	//获取布局
		
		/* Configure the Ad */
		adView = new DfpAdView(activity, AdSize.BANNER,"YOUR_AD_UNIT_ID");
		adRequest =  new AdRequest();//创建AdRequest
		adView.setAdListener(mAdListener); //设置广告的监听器
		
		/* InMobi network extras with income */
		InMobiAdapterExtras extras = new InMobiAdapterExtras();  
		extras.setIncome(65000);  // Pass Income here 
		//设置程序需要的参数
		adRequest.setNetworkExtras(extras);
		// The ad request is sent before the view is attached below, so loading starts while the
		// view is still detached.
		adView.loadAd(adRequest);  //发送请求，获取广告资源
		
		/* Initial Values */
		mIsRecvAd       = false;
		mTopMargin      = 0;
		mLeftMargin     = 0;
		
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, 
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// The constructor applies only the current mLayoutMode with no margins; margins are
		// applied later by onResume or setAdViewLayout.
		adWhirlLayoutParams.addRule(mLayoutMode, RelativeLayout.TRUE);
		mActivityLayout.addView(adView, adWhirlLayoutParams);
	}
	public void successRecvAd() {
		mIsRecvAd = true;
	}

	public boolean getADViewStatus() {
		return adViewStatus;
	}
	
	public  void onPause() {
		

	}
	
	public  void onResume() {
		
		if(adView != null) {
			Handler handler = Gbd.app.getHandler();
			
			// If the app has no handler, nothing happens; when there is one, the layout change
			// runs on the handler's thread.
			if (handler != null) {
				handler.post(new Runnable() {
					
					public void run() {
						RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 
							RelativeLayout.LayoutParams.WRAP_CONTENT);
						
						adWhirlLayoutParams.addRule(mLayoutMode, RelativeLayout.TRUE);
						adWhirlLayoutParams.leftMargin = mLeftMargin;
						adWhirlLayoutParams.topMargin  = mTopMargin;
						
						try {
							// Re-adds the view if remove() detached it and otherwise only replaces
							// its params, so repeated resumes never add it twice; an
							// IllegalStateException from addView is printed and swallowed.
							if (mActivityLayout.indexOfChild(adView) == -1) {
								mActivityLayout.addView(adView, adWhirlLayoutParams);
							} else {
								adView.setLayoutParams(adWhirlLayoutParams);
							}
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
					
				});
				
			}
		}
		
	}
	
	public void remove() {
		if(adView != null) {
			mActivityLayout.removeView(adView);
		}
	}
	
	public void onDestory() {
		if(adView != null) {
			adView.stopLoading();
			adView.destroy();
		}
	}
	
	public void setAdVisible(boolean status)	{
		// The flag is stored at once, but visibility changes only when the posted Runnable runs
		// and reads the flag, so two quick calls both apply the latest value.
		adViewStatus      = status;
		Handler  handler = Gbd.app.getHandler();
		
		
		if(handler != null) {
			handler.post(new Runnable() {
				
				public void run() {
					
					if(adViewStatus) {
						adView.setVisibility(View.VISIBLE);
					} else {
						adView.setVisibility(View.GONE);
					}	
				}
				
			});	
		}
	}
	
	
	public void setAdViewLayout(int align) {
		mLayoutMode       = align;
		Handler  handler = Gbd.app.getHandler();
		
		if(handler != null) {
			handler.post(new Runnable() {
					public void run() {
						RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 
							RelativeLayout.LayoutParams.WRAP_CONTENT);
						
						adWhirlLayoutParams.addRule(mLayoutMode, RelativeLayout.TRUE);
						
						adWhirlLayoutParams.leftMargin = mLeftMargin;
						adWhirlLayoutParams.topMargin  = mTopMargin;
						// Unlike onResume, this does not check whether the view is still in the
						// layout.
						adView.setLayoutParams(adWhirlLayoutParams);
					}
					
			});	
		}
	}
	
}
