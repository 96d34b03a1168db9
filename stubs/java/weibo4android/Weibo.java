/*
 * Stand-in for the Weibo SDK (weibo4android): no network; see README. The consumer has to be
 * registered through the weibo4j.oauth.* system properties, requests need a token, and a status
 * must not be empty, as the service demands.
 */
package weibo4android;

import java.security.SecureRandom;

import weibo4android.http.RequestToken;

public class Weibo {

	public static final String CONSUMER_KEY = "standin-consumer-key";
	public static final String CONSUMER_SECRET = "standin-consumer-secret";

	private static final SecureRandom random = new SecureRandom();

	private String token;
	private String tokenSecret;

	/** A fresh random token, as the service hands out. */
	public static String newToken() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	public RequestToken getOAuthRequestToken(String callbackURL) throws WeiboException {
		if (!CONSUMER_KEY.equals(System.getProperty("weibo4j.oauth.consumerKey"))
				|| !CONSUMER_SECRET.equals(System.getProperty("weibo4j.oauth.consumerSecret")))
			throw new WeiboException("unknown consumer");
		return new RequestToken(newToken());
	}

	public void setToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	private void checkToken() throws WeiboException {
		if (token == null || tokenSecret == null)
			throw new WeiboException("no access token");
	}

	/**
	 * Only checks the token and the text and posts nothing, unlike the SDK, which sends the status
	 * and returns it.
	 */
	public void updateStatus(String status) throws WeiboException {
		checkToken();
		if (status == null || status.isEmpty())
			throw new WeiboException("empty status");
	}

	public void createFriendship(String id) throws WeiboException {
		checkToken();
		if (id == null || id.isEmpty())
			throw new WeiboException("no user to follow");
	}
}
