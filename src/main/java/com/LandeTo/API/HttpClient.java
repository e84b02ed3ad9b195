// SKELETON: compile-only placeholder, to be replaced.
package com.LandeTo.API;

public class HttpClient {
	public static Object doRequest2Object(String url) {
		return null;
	}
}
