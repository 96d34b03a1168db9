package com.daldavel.weibo;

import weibo4android.http.AccessToken;
import weibo4android.http.RequestToken;

/**
 * The Weibo OAuth state: the request token of the round trip, and the token and secret of the
 * access token that requests are signed with.
 */
public class OAuthConstant {

	private static OAuthConstant instance = new OAuthConstant();

	/**
	 * Every Weibo call reads this one instance, which is created when the class loads.
	 */
	public static OAuthConstant getInstance() {
		return instance;
	}

	private RequestToken requestToken;
	private String token;
	private String tokenSecret;

	public RequestToken getRequestToken() {
		return requestToken;
	}

	public void setRequestToken(RequestToken requestToken) {
		this.requestToken = requestToken;
	}

	/**
	 * This overwrites both token and secret, replacing anything set through setToken or
	 * setTokenSecret.
	 */
	public void setAccessToken(AccessToken accessToken) {
		this.token = accessToken.getToken();
		this.tokenSecret = accessToken.getTokenSecret();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}
}
