/*
 * Stand-in for the match server behind the "Api" preference, which can't be had here. On
 * 127.0.0.1 it answers a form POST on any path with {"Table 1": the rows of the table named by
 * table1, "Table 2": the rows of the table named by table2}, each table read on every request from
 * <folder>/<table>.json (an array of row objects; a table with no file is empty).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

public class MatchServer {
	
	private final HttpServer server;
	
	public MatchServer(final File _folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange _exchange) throws IOException {
				HashMap<String, String> form = new HashMap<>();
				for (String pair : new String(_exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					String[] parts = pair.split("=", 2);
					form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
				}
				byte[] answer = ("{\"Table 1\": " + table(_folder, form.get("table1")) + ", \"Table 2\": " + table(_folder, form.get("table2")) + "}").getBytes(StandardCharsets.UTF_8);
				_exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				_exchange.sendResponseHeaders(200, answer.length);
				try (OutputStream out = _exchange.getResponseBody()) {
					out.write(answer);
				}
			}
		});
		server.start();
	}
	
	private static String table(File _folder, String _name) throws IOException {
		File file = new File(_folder, _name + ".json");
		return _name != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "[]";
	}
	
	/** The base URL, ending in "/", for the "Api" preference. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	
	public void stop() {
		server.stop(0);
	}
}
