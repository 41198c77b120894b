/* Part of the stand-in for the app's backend: a small HTTP server on 127.0.0.1 at the port of the app's
 * host setting. It keeps its state in memory (Db), seeded from stubs/server/seed.json at every start, and
 * hands each request to the endpoint groups (AccountApi, QuestionApi, CommunityApi, TutorApi, ToolApi). */
package com.ixrator.cloudmentor.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
	/** The whole state; tests read it. Every request runs under its lock. */
	public final Db db;
	/** The host string the server was started with, e.g. "http://127.0.0.1:8765": absolute URLs start with it. */
	public final String base;
	final Random random = new Random();
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();

	private StubServer(String host) throws IOException, JSONException {
		base = host.replaceAll("/+$", "");
		db = Db.load(new JSONObject(Files.readString(Path.of("stubs/server/seed.json"), UTF_8)));
		int port = URI.create(base).getPort();
		// Binds only the loopback address, so only clients on the same machine can reach this
		// stub.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port < 0 ? 80 : port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	public static StubServer start(String host) {
		try {
			return new StubServer(host);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("stand-in server: " + e, e);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Billing state: records that uid bought mid's ask service at price ("5" a day, "100" a month). */
	public void addPurchase(String uid, String mid, String price) {
		synchronized (db) {
			Db.Purchase p = new Db.Purchase();
			LocalDateTime now = LocalDateTime.now();
			p.uid = uid;
			p.mid = mid;
			p.price = price;
			p.type = price.equals("5") ? "1" : price.equals("100") ? "2" : "3";
			p.fromtime = TIME.format(now);
			p.totime = TIME.format(price.equals("5") ? now.plusDays(1) : now.plusDays(30));
			db.purchases.add(p);
		}
	}

	/** The activation code last "sent" by SMS to telephone, or null. */
	public String smsCode(String telephone) {
		synchronized (db) {
			Db.Pending p = Db.find(db.pending, x -> x.telephone.equals(telephone));
			return p == null ? null : p.code;
		}
	}

	private void handle(HttpExchange x) throws IOException {
		int code = 200;
		String type = "text/html; charset=utf-8";
		byte[] out;
		try {
			Req r = new Req(x);
			Object res;
			synchronized (db) {
				res = route(r);
			}
			if (res instanceof byte[] b) {
				out = b;
				type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".mp3") ? "audio/mpeg"
						: r.path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
			} else if (res == null) {
				code = 404;
				out = "not found".getBytes(UTF_8);
			} else {
				out = res.toString().getBytes(UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	private Object route(Req r) throws IOException, JSONException {
		Object res = AccountApi.call(this, r);
		if (res == null) res = QuestionApi.call(this, r);
		if (res == null) res = CommunityApi.call(this, r);
		if (res == null) res = TutorApi.call(this, r);
		if (res == null) res = ToolApi.call(this, r);
		if (res != null || !r.method.equals("GET")) return res;
		byte[] file = db.files.get(r.path);
		// Seed media that nobody uploaded is generated on the first GET and cached in db.files, so
		// the same path always returns the same bytes until stop().
		if (file == null && db.seedFiles.contains(r.path)) db.files.put(r.path, file = seedFile(r.path));
		return file;
	}

	/** Stores an upload and returns the path it is served under. */
	String store(String dir, String ext, byte[] bytes) {
		String path = "/upload/" + dir + "/" + db.newId() + ext;
		db.files.put(path, bytes);
		return path;
	}

	/** The seed names images and voice files that nobody uploaded: a solid PNG, or a second of silent MP3. */
	private static byte[] seedFile(String path) throws IOException {
		if (path.endsWith(".mp3")) {
			byte[] mp3 = new byte[417 * 38];
			for (int i = 0; i < mp3.length; i += 417) System.arraycopy(new byte[] {-1, -5, -112, -60}, 0, mp3, i, 4);
			return mp3;
		}
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
		for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(img, path.endsWith(".jpg") ? "jpg" : "png", o);
		return o.toByteArray();
	}

	/** A path under this server as an absolute URL (other values stay as they are). */
	String abs(String path) {
		return path.startsWith("/") ? base + path : path;
	}

	/** An absolute URL as the path relative to the host, which is how the app stores pictures. */
	static String rel(String url) {
		return url.replaceFirst("^https?://[^/]+", "");
	}

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	static String now() {
		return TIME.format(LocalDateTime.now());
	}

	static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return j;
	}

	/** A paged array reply: the page's items, then {lastp}, then a trailer element the app skips. */
	static JSONArray paged(List<JSONObject> all, Req r, int num) {
		int n = Math.max(1, r.num("num", num));
		return page(all, r, n).put(o("lastp", Math.max(1, (all.size() + n - 1) / n))).put(o("page", r.num("page", 1)));
	}

	/** A paged object reply: {error (1 = nothing), lastp, list}. */
	static JSONObject pagedObject(List<JSONObject> all, Req r, int num) {
		int n = Math.max(1, r.num("num", num));
		return o("error", all.isEmpty() ? 1 : 0, "lastp", Math.max(1, (all.size() + n - 1) / n), "list", page(all, r, n));
	}

	private static JSONArray page(List<JSONObject> all, Req r, int n) {
		JSONArray a = new JSONArray();
		all.stream().skip((long) (Math.max(1, r.num("page", 1)) - 1) * n).limit(n).forEach(a::put);
		return a;
	}

	/** One request: its path, its parameters (query, form or multipart text parts) and its file parts. */
	static final class Req {
		final String method, path, name;
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		Req(HttpExchange x) throws IOException {
			method = x.getRequestMethod();
			String[] uri = x.getRequestURI().toString().split("\\?", 2);
			path = URLDecoder.decode(uri[0], UTF_8).replaceAll("/+", "/");
			name = path.startsWith("/app_mentor/") ? path.substring(12) : path;
			form(uri.length > 1 ? uri[1] : null);
			byte[] body = x.getRequestBody().readAllBytes();
			String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (type.startsWith("multipart/") && m.find()) multipart(body, ("--" + m.group(1)).getBytes(ISO_8859_1));
			else form(new String(body, UTF_8));
		}

		private void form(String s) {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
		}

		private void multipart(byte[] b, byte[] dash) {
			for (int at = find(b, dash, 0), next; at >= 0; at = next) {
				int head = at + dash.length + 2, end = find(b, "\r\n\r\n".getBytes(ISO_8859_1), head);
				next = find(b, dash, head);
				if (next < 0 || end < 0 || end > next) break;
				String h = new String(b, head, end - head, UTF_8);
				Matcher m = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(h);
				byte[] data = Arrays.copyOfRange(b, end + 4, next - 2);
				if (!m.find()) continue;
				if (h.contains("filename=")) files.put(m.group(1), data);
				else p.put(m.group(1), new String(data, UTF_8));
			}
		}

		private static int find(byte[] b, byte[] what, int from) {
			outer:
			for (int i = from; i <= b.length - what.length; i++) {
				for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
				return i;
			}
			return -1;
		}

		/** The parameter, "" when absent; the "null" a signed-out client sends counts as absent. */
		String get(String k) {
			String v = p.getOrDefault(k, "");
			return v.equals("null") ? "" : v;
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}
}
