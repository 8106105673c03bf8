/*
 * Stand-in for the app's sign-in server, which can't be had here: answers each common.WPService call from
 * stubs/data.json and its sessions, and plays the phone (phone.php: scan as username=.., then step=confirm).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SignInServer {

	public static class Session {
		public String user, token;
		final CountDownLatch scanned = new CountDownLatch(1), confirmed = new CountDownLatch(1);
	}

	private final HttpServer http;
	private final JsonObject data;
	public final Map<String, Session> sessions = new ConcurrentHashMap<>();
	public volatile String lastSession;
	public final List<String> qrHosts = new CopyOnWriteArrayList<>(); // Host of each QR code request

	public SignInServer(int port) throws IOException {
		data = new JsonParser().parse(new FileReader("stubs/data.json", UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/api/rest_api/", this::handle);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		new SignInServer(Integer.parseInt(args[0]));
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
		}
		JsonObject body = ex.getRequestMethod().equals("POST")
				? new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), UTF_8)).getAsJsonObject() : null;
		Session s = sessions.get(String.valueOf(q.get("session_id")));
		JsonObject users = data.getAsJsonObject("users");
		Map<String, Object> out = new HashMap<>();
		int status = 200;
		try {
			switch (ex.getRequestURI().getPath().replaceAll(".*/|\\.php$", "")) {
			case "createSession":
				lastSession = UUID.randomUUID().toString();
				sessions.put(lastSession, new Session());
				out.put("isSuccess", true);
				out.put("session_id", lastSession);
				break;
			case "getUniqueQRCode":
				qrHosts.add(ex.getRequestHeaders().getFirst("Host"));
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				MatrixToImageWriter.writeToStream(
						new QRCodeWriter().encode(q.get("session_id"), BarcodeFormat.QR_CODE, 240, 240), "PNG", png);
				send(ex, 200, "image/png", png.toByteArray());
				return;
			case "loginQRCodeVerify": // waits up to time seconds for the scan (get) or the confirmation (login)
				boolean login = body.get("type").getAsString().equals("login");
				boolean done = s != null
						&& (login ? s.confirmed : s.scanned).await(body.get("time").getAsLong(), TimeUnit.SECONDS);
				out.put("isSuccess", done);
				if (done && login) {
					out.put("sessionid", s.token);
					out.put("login", Map.of("other", other(users, s.user)));
				}
				break;
			case "phone":
				boolean confirm = "confirm".equals(q.get("step"));
				if (s == null || (confirm ? s.user == null : !users.has(String.valueOf(q.get("username"))))) {
					status = 400;
				} else if (confirm) {
					s.token = UUID.randomUUID().toString();
					s.confirmed.countDown();
				} else {
					s.user = q.get("username");
					s.scanned.countDown();
				}
				break;
			case "login":
				String name = body.has("username") ? body.get("username").getAsString() : "";
				JsonObject user = users.getAsJsonObject(name);
				boolean ok = user != null && body.has("password")
						&& user.get("password").equals(body.get("password"));
				out.put("isSuccess", ok);
				if (ok) {
					out.put("sessionid", UUID.randomUUID().toString());
					out.put("other", other(users, name));
				} else {
					out.put("message", "用户名或密码错误");
				}
				break;
			case "getNewVersion":
				JsonObject version = data.getAsJsonObject("version");
				out.put("isSuccess", true);
				out.put("need", version.get("v").getAsInt() > body.get("v").getAsInt());
				out.put("v", version.get("v"));
				out.put("url", version.get("url"));
				break;
			case "getModelList": // each mode's domain is this server under another host name
				if (s != null) {
					String port = "" + http.getAddress().getPort();
					out.put("data", new JsonParser().parse(data.get("modes").toString().replace("%d", port)));
				}
				break;
			default:
				status = 404;
			}
		} catch (Exception e) {
			status = 500;
		}
		send(ex, status, "application/json", new Gson().toJson(out).getBytes(UTF_8));
	}

	private static Map<String, Object> other(JsonObject users, String name) {
		return Map.of("user", Map.of("id_user", users.getAsJsonObject(name).get("id_user").getAsString()));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
