/*
 * Checks that CCWebConn.connectServer sends its GET only while the ConnectivityManager reports an
 * active network. Robolectric's shadow switches the network off and back on around two calls.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CCWebConnTest {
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
	public void sendsTheGetOnlyWhenTheNetworkIsUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The default active network is kept so it can be restored after the null case.
		NetworkInfo up = cm.getActiveNetworkInfo();

		shadowOf(cm).setActiveNetworkInfo(null);
		CCWebConn.connectServer(activity, server.url("/down"));
		shadowOf(cm).setActiveNetworkInfo(up);
		CCWebConn.connectServer(activity, server.url("/up?pd=x"));

		// The first request the server records within five seconds must be the /up one, which
		// shows the call made with no network sent nothing.
		assertEquals("/up?pd=x", server.requests.poll(5, TimeUnit.SECONDS));
	}
}
