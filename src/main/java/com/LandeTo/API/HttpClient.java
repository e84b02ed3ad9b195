/*
 * Fetches a JSON array with a GET request bounded by CCHomeAds.ConnectTime timeouts and turns each
 * object into a map of its keys to string values. Any status other than 200 gives null, and so
 * does any failure to connect, read or parse. The whole body is buffered before parsing, and the
 * connection is closed on every path.
 */
package com.LandeTo.API;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Server request: GET an address that answers a JSON array of objects
 * */

public class HttpClient {
	
	//GET url, answer as List<Map<String, String>> (one map per object); null when the request or the parse fails
	public static Object doRequest2Object(String url) {
		HttpURLConnection conn = null;
		
		try {
			conn = (HttpURLConnection)new URL(url).openConnection();
			conn.setConnectTimeout((int)CCHomeAds.ConnectTime);
			conn.setReadTimeout((int)CCHomeAds.ConnectTime);
			
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			
			InputStream           in   = conn.getInputStream();
			ByteArrayOutputStream out  = new ByteArrayOutputStream();
			byte[]                buff = new byte[1024];
			int                   readed;
			
			// Reads 1024 bytes at a time until end of stream.
			while((readed = in.read(buff)) != -1) {
				out.write(buff, 0, readed);
			}
			in.close();
			
			JSONArray           array = new JSONArray(out.toString("UTF-8"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			
			for(int i=0; i<array.length(); i++) {
				// Throws if an element is not an object, so the whole call returns null.
				JSONObject          obj = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				Iterator<String>    keys = obj.keys();
				
				while(keys.hasNext()) {
					String key = keys.next();
					map.put(key, obj.getString(key));
				}
				list.add(map);
			}
			
			return list;
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// conn stays null if the URL could not be parsed or opened.
			if(conn != null) {
				conn.disconnect();
			}
		}
	}
}
