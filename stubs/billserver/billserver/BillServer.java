/*
 * Stand-in for the Lebi bill server (test sources only; see README): an HTTPS server on
 * 127.0.0.1:443 that answers the requests LBilling.makeUrl builds, each body inside
 * <result>...</result> and starting with the request's two-digit code. It starts selling nothing,
 * with every balance 0; only a test's own calls set a price or an account.
 */
package billserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BillServer {

	private static final char[] PASSWORD = "changeit".toCharArray();

	private final HttpsServer server;
	private final Map<String, Integer> prices = new HashMap<>();
	private final Map<Integer, int[]> accounts = new HashMap<>(); // user: balance, mileage
	private final Map<String, Integer> pending = new HashMap<>(); // billing code: user
	private int nextBillingCode = 1;

	private BillServer() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/billserver.jks")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/module/BillRequest.c2s", this::handle);
	}

	public static BillServer start() throws Exception {
		BillServer bill = new BillServer();
		bill.server.start();
		return bill;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void setPrice(String code, int price) {
		prices.put(code, price);
	}

	public synchronized void setAccount(int user, int balance, int mileage) {
		accounts.put(user, new int[] { balance, mileage });
	}

	public synchronized int balance(int user) {
		return account(user)[0];
	}

	private int[] account(int user) {
		return accounts.computeIfAbsent(user, u -> new int[2]);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String value = query == null || !query.startsWith("value=") ? "" : query.substring(6);
		String body = answer(value);
		byte[] bytes = ("<result>" + body + "</result>").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body.isEmpty() ? 400 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String nine(int n) {
		return String.format("%09d", n);
	}

	synchronized String answer(String value) {
		if (value.length() < 2)
			return "";
		String code = value.substring(0, 2), rest = value.substring(2);
		switch (code) {
		case "07": { // prices of the listed codes, code:price:code:price
			StringBuilder out = new StringBuilder(code);
			for (String item : rest.split(":")) {
				if (out.length() > 2)
					out.append(':');
				out.append(item).append(':').append(prices.getOrDefault(item, 0));
			}
			return out.toString();
		}
		case "06": { // nine-digit user: nine-digit balance, nine-digit mileage
			int[] account = account(Integer.parseInt(rest));
			return code + nine(account[0]) + nine(account[1]);
		}
		case "02": { // item code (12), user (9), "0501", user (9)
			String item = rest.substring(0, 12);
			int user = Integer.parseInt(rest.substring(12, 21));
			int[] account = account(user);
			if (!prices.containsKey(item))
				return code + "1000";
			if (account[0] < prices.get(item))
				return code + "1001";
			account[0] -= prices.get(item);
			String billing = nine(nextBillingCode++);
			pending.put(billing, user);
			return code + "0001" + billing + nine(account[0]) + nine(account[1]);
		}
		case "04": { // billing code (9), user (9)
			Integer user = pending.get(rest.substring(0, 9));
			if (user == null || user != Integer.parseInt(rest.substring(9)))
				return code + "0002";
			pending.remove(rest.substring(0, 9));
			return code + "0001";
		}
		default:
			return "";
		}
	}
}
