/*
 * Stand-in for the maker's server (the home-ad list, its picture and the statistics pings), which
 * can't be had here: an HTTP server on 127.0.0.1 that the start (-Dserver) and the tests use.
 * As the JVM's HTTP proxy it takes the requests sent to the maker's addresses, so none leaves the
 * machine. It answers the ad list with adAll.json beside it, the picture that list names with
 * home1.png, and every other request (the flow and cust pings) with an empty 200; it prints each
 * request and records its URI. A test may put its own answers.
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
	public static final String AD_LIST = "/w/BasCount/adAll";
	public final Map<String, byte[]> answers = new HashMap<>();
	public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private final HttpServer server;
	private final ProxySelector oldProxy = ProxySelector.getDefault();

	public LocalServer() throws IOException {
		byte[] list = read("adAll.json");
		answers.put(AD_LIST, list);
		Matcher picture = Pattern.compile("\"adurl\":\"([^\"]+)\"").matcher(new String(list, "UTF-8"));
		picture.find();
		answers.put(URI.create(picture.group(1)).getPath(), read("home1.png"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			System.out.println("server: " + ex.getRequestMethod() + " " + ex.getRequestURI());
			requests.add(ex.getRequestURI().toString());
			byte[] body = answers.getOrDefault(ex.getRequestURI().getPath(), new byte[0]);
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	private static byte[] read(String name) throws IOException {
		try (InputStream in = LocalServer.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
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
