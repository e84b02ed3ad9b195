/*
 * Checks that doRequest2Object returns null for a non-JSON answer, and again for a failed request
 * once the server is stopped.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import standin.server.LocalServer;

public class HttpClientTest {

	@Test
	public void failedRequestOrParseGivesNull() throws Exception {
		LocalServer server = new LocalServer();
		server.answers.put("/text", "no json".getBytes());
		try {
			assertNull(HttpClient.doRequest2Object(server.url("/text")));
		} finally {
			server.stop();
		}
		assertNull(HttpClient.doRequest2Object(server.url("/text")));
	}
}
