/*
 * Stand-in for the remote TV service that SolvirelClient calls: service.php with its operation
 * field, the DVR list URLs that channels carry, and the images it names. JDK alone; its users,
 * channels and DVRs come from stubs/standin-data.txt, and every answer is computed from the
 * request, the session and that data, in the layouts that XMLParserSolvirelService reads.
 * Run from the project's root: java stubs/ServiceStandIn.java [port]   (default 8765)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds every session in memory, each keyed by a random 24-character id and given its own random
 * 16-character IV and key, so a restart forgets all logins. Favourites are kept per email, so all
 * sessions of one user share them. The service.php handler first serves startup and userLogin,
 * then refuses any other operation without a known sid. Channel and DVR lists come back as hex
 * ciphertext under that session's IV and key, and every /img/ path answers with the same
 * placeholder PNG whatever its name.
 */
public class ServiceStandIn {
	static class Session {
		Map<String, String> user;
		String iv, seckey;
	}

	private final List<Map<String, String>> users = new ArrayList<>();
	private final Map<String, Map<String, String>> channels = new LinkedHashMap<>();
	private final List<Map<String, String>> dvrs = new ArrayList<>();
	private final Map<String, Set<String>> favorites = new HashMap<>();
	private final Map<String, Session> sessions = new ConcurrentHashMap<>();
	/** Keep-alives received, by session id. */
	public final Map<String, Integer> keepAlives = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private final byte[] placeholderPng;
	public final String base;

	public ServiceStandIn(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/standin-data.txt"))) {
			if (line.startsWith("#") || line.isBlank()) continue;
			String[] fields = line.split("\t");
			Map<String, String> record = new LinkedHashMap<>();
			for (int i = 1; i < fields.length; i++) {
				String[] kv = fields[i].split("=", 2);
				record.put(kv[0], kv[1]);
			}
			if (fields[0].equals("user")) {
				users.add(record);
				Set<String> favs = new HashSet<>();
				for (String id : record.get("favorites").split(",")) if (!id.isEmpty()) favs.add(id);
				favorites.put(record.get("email"), favs);
			} else if (fields[0].equals("channel")) {
				channels.put(record.get("id"), record);
			} else {
				dvrs.add(record);
			}
		}
		placeholderPng = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/service.php", ex -> answer(ex, "text/xml", service(form(new String(
				ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/dvr", ex -> answer(ex, "text/xml",
				dvrList(form(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/img/", ex -> answer(ex, "image/png", placeholderPng));
		server.start();
	}

	public static void main(String[] args) throws IOException {
		ServiceStandIn standIn = new ServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Service stand-in at " + standIn.base + "/service.php");
	}

	private static void answer(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> form = new HashMap<>();
		if (encoded == null) return form;
		for (String pair : encoded.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return form;
	}

	private String service(Map<String, String> form) {
		String op = String.valueOf(form.get("operation"));
		if (op.equals("startup")) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><startup><logoURL value=\"" + image("logo")
					+ "\"/><toplogoURL value=\"" + image("toplogo") + "\"/><backgroundURL value=\""
					+ image("background") + "\"/><AdURL value=\"" + image("ad") + "\"/></startup>";
		}
		if (op.equals("userLogin")) {
			String[] token = String.valueOf(form.get("loginToken")).split(":", 2);
			for (Map<String, String> user : users) {
				if (token.length == 2 && user.get("email").equals(token[0])
						&& user.get("password").equals(token[1])) {
					Session s = new Session();
					s.user = user;
					s.iv = randomText(16);
					s.seckey = randomText(16);
					String sid = randomText(24);
					sessions.put(sid, s);
					return dict("loginSessionID", sid, "userFirstName", user.get("firstName"), "iv", s.iv,
							"seckey", s.seckey);
				}
			}
			return dict("Error", "Invalid email or password");
		}
		String sid = form.get("sid");
		Session s = sid == null ? null : sessions.get(sid);
		if (s == null) return dict("Error", "Invalid or expired session");
		Set<String> favs = favorites.get(s.user.get("email"));
		switch (op) {
			case "keepAlive":
				keepAlives.merge(sid, 1, Integer::sum);
				return dict("UserIsAlive", "1");
			case "logoutUser":
				sessions.remove(sid);
				return dict("loggedOutUser", "1");
			case "addChannelToUserFavorites":
			case "removeChannelFromUserFavorites":
				String id = String.valueOf(form.get("channelId"));
				if (!channels.containsKey(id)) return dict("Error", "Unknown channel " + id);
				boolean adding = op.startsWith("add");
				if (adding) favs.add(id); else favs.remove(id);
				return dict("favoritesStatus", adding ? "added" : "removed");
			case "getSubscribedPlanChannels":
				StringBuilder json = new StringBuilder("[");
				for (Map<String, String> channel : channels.values()) {
					Map<String, String> out = new LinkedHashMap<>(channel);
					String chId = channel.get("id");
					out.put("isFavorite", favs.contains(chId) ? "1" : "0");
					out.put("categoryIcon", image("category " + channel.get("category")));
					out.put("countryIcon", image("country " + channel.get("country")));
					out.put("logoUrlHD", image("channel " + chId + " HD"));
					out.put("logoUrlSD", image("channel " + chId + " SD"));
					out.put("XMLURL", base + "/dvr?sid=" + sid + "&channel=" + chId);
					json.append(json.length() > 1 ? "," : "").append(json(out));
				}
				return "<?xml version=\"1.0\"?><plist><array>" + encrypt(s, json + "]") + "</array></plist>";
			default:
				return dict("Error", "Unknown operation " + op);
		}
	}

	/** A channel's DVRs as an encrypted plist document; the URL names the session. */
	private String dvrList(Map<String, String> query) {
		Session s = sessions.get(String.valueOf(query.get("sid")));
		String channelId = query.get("channel");
		if (s == null || !channels.containsKey(channelId)) return dict("Error", "Invalid DVR list request");
		StringBuilder plist = new StringBuilder("<?xml version=\"1.0\"?><plist><array>");
		for (Map<String, String> dvr : dvrs) {
			if (!dvr.get("channel").equals(channelId)) continue;
			List<String> kv = new ArrayList<>();
			for (Map.Entry<String, String> e : dvr.entrySet()) {
				if (e.getKey().equals("channel")) continue;
				kv.add(e.getKey());
				kv.add(e.getValue());
			}
			// raw spaces: the app turns them into %20
			kv.addAll(List.of("logoUrlHD", base + "/img/" + dvr.get("name") + " HD.png",
					"logoUrlSD", base + "/img/" + dvr.get("name") + " SD.png"));
			plist.append(plist.toString().endsWith("</dict>") ? " " : "").append(dict(kv.toArray(new String[0])));
		}
		return "<?xml version=\"1.0\"?><plist><array>" + encrypt(s, plist + "</array></plist>") + "</array></plist>";
	}

	private String image(String name) {
		return base + "/img/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
	}

	/** A dict of keys and values, one space between elements and none before the first. */
	private static String dict(String... keysAndValues) {
		StringBuilder dict = new StringBuilder("<dict>");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			dict.append(i > 0 ? " " : "").append("<key>").append(escape(keysAndValues[i]))
					.append("</key> <string>").append(escape(keysAndValues[i + 1])).append("</string>");
		}
		return dict.append("</dict>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String json(Map<String, String> object) {
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, String> e : object.entrySet()) {
			json.append(json.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
		}
		return json.append('}').toString();
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private String randomText(int length) {
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < length; i++) text.append(chars.charAt(random.nextInt(chars.length())));
		return text.toString();
	}

	/** AES/CBC under the session's iv and seckey, as hex. */
	private static String encrypt(Session s, String plain) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(s.seckey.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(s.iv.getBytes(StandardCharsets.UTF_8)));
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
