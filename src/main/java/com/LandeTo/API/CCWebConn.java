package com.LandeTo.API;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;

/*
 * Statistics hit: when the network is up, GET the address on a thread and ignore the answer
 * */

public class CCWebConn {
	
	public static void connectServer(Activity activity, final String url) {
		if(!CCHomeAds.isNetWorkAvailable(activity)) {
			return;
		}
		
		Thread t = new Thread() {
			
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
					conn.setConnectTimeout((int)CCHomeAds.ConnectTime);
					conn.setReadTimeout((int)CCHomeAds.ConnectTime);
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		t.start();
	}
}
