package com.LandeTo.API;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A server on 127.0.0.1 for the tests: answers by path, records every request URI.
 *  As the JVM's HTTP proxy it also takes the requests sent to the maker's addresses, so none leaves the machine. */
public class LocalServer {
	public final Map<String, byte[]> answers = new HashMap<>();
	public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private final HttpServer server;
	private final ProxySelector oldProxy = ProxySelector.getDefault();

	public LocalServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			requests.add(ex.getRequestURI().toString());
			byte[] body = answers.get(ex.getRequestURI().getPath());
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void asProxy() {
		final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
		ProxySelector.setDefault(new ProxySelector() {
			@Override public List<Proxy> select(URI uri) { return Collections.singletonList(proxy); }
			@Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {}
		});
	}

	//waits for a request whose URI contains part
	public boolean saw(String part) throws InterruptedException {
		String uri;
		while ((uri = requests.poll(5, TimeUnit.SECONDS)) != null) {
			if (uri.contains(part)) return true;
		}
		return false;
	}

	public void stop() {
		ProxySelector.setDefault(oldProxy);
		server.stop(0);
	}
}
