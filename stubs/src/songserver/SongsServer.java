/*
 * Stand-in for the songs server that the app reads, which is outside this project. It serves the
 * songs listed in songs.tsv (name, length in seconds, category, audio file) beside it:
 *   GET /songs?category=C&page=P&size=N  page P (from 0) of the songs in category C, as JSON;
 *   GET /songs?name=W&page=P&size=N      the same for the songs whose name holds W;
 *   GET /audio/FILE                      a listed audio file.
 * Run: java stubs/src/songserver/SongsServer.java PORT [FOLDER]
 */
package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class SongsServer {
	private final File folder;
	private final List<String[]> songs = new ArrayList<String[]>();

	private SongsServer(int port, File folder) throws IOException {
		this.folder = folder;
		for (String line : Files.readAllLines(new File(folder, "songs.tsv").toPath(), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				songs.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/songs", this::listSongs);
		server.createContext("/audio/", this::sendAudio);
		server.start();
	}

	public static void start(int port, File folder) throws IOException {
		new SongsServer(port, folder);
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/src/songserver"));
	}

	private void listSongs(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		int page = Integer.parseInt(query.get("page")), size = Integer.parseInt(query.get("size"));
		String category = query.get("category"), name = query.get("name");
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/audio/";
		StringBuilder json = new StringBuilder("[");
		int matched = 0;
		for (String[] song : songs) {
			boolean match = category != null ? song[2].equals(category) : name != null && song[0].contains(name);
			if (match && matched++ >= page * size && matched <= (page + 1) * size) {
				json.append(json.length() > 1 ? "," : "").append("{\"song_name\":").append(quote(song[0]))
						.append(",\"song_length\":").append(quote(song[1]))
						.append(",\"song_url\":").append(quote(base + song[3])).append('}');
			}
		}
		send(exchange, 200, "application/json; charset=utf-8", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
	}

	private void sendAudio(HttpExchange exchange) throws IOException {
		String file = exchange.getRequestURI().getPath().substring("/audio/".length());
		for (String[] song : songs) {
			if (song[3].equals(file)) {
				send(exchange, 200, "audio/wav", Files.readAllBytes(new File(folder, file).toPath()));
				return;
			}
		}
		send(exchange, 404, "text/plain", "no such audio".getBytes(StandardCharsets.UTF_8));
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
