package com.LandeTo.API;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HttpClientTest {

	@Test
	public void failedRequestOrParseGivesNull() throws Exception {
		LocalServer server = new LocalServer();
		server.answers.put("/text", "no json".getBytes());
		assertNull(HttpClient.doRequest2Object(server.url("/text")));
		assertNull(HttpClient.doRequest2Object(server.url("/missing")));
		server.stop();
		assertNull(HttpClient.doRequest2Object(server.url("/text")));
	}
}
