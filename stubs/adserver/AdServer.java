// A plain stand-in for the ad server, which can't be had here: it serves the pictures of a folder
// on 127.0.0.1. Run it with: java stubs/adserver/AdServer.java FOLDER [PORT]
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class AdServer {

	// the files shared by all ads, served by name and offered as no ad
	static final List<String> ASSETS = Arrays.asList("ad_logo.png");

	/**
	 * GET /ad answers {"n": count, "ad": [{"w_picurl": URL}, ...]} for each other file of the
	 * folder; GET /NAME gives the folder's file NAME, or 404.
	 */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			File file = new File(folder, name);
			int status = 200;
			byte[] body = new byte[0];
			if (name.equals("ad")) {
				StringBuilder ads = new StringBuilder();
				String[] names = folder.list();
				Arrays.sort(names);
				int n = 0;
				for (String picture : names) {
					if (!ASSETS.contains(picture)) {
						ads.append(n++ > 0 ? ", " : "").append(String.format("{\"w_picurl\": \"%s/%s\"}", address, picture));
					}
				}
				body = String.format("{\"n\": %d, \"ad\": [%s]}", n, ads).getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
			}
			exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8347);
	}

}
