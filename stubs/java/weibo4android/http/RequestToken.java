/* Stand-in for the Weibo SDK (weibo4android): no network; see README. */
package weibo4android.http;

import weibo4android.Weibo;
import weibo4android.WeiboException;

public class RequestToken {

	private static final String AUTHENTICATE_URL = "https://api.weibo.example/oauth/authenticate";

	private final String token;

	public RequestToken(String token) {
		this.token = token;
	}

	public String getAuthenticationURL() {
		return AUTHENTICATE_URL + "?oauth_token=" + token;
	}

	/** Trades the verifier that the callback brought for an access token. */
	public AccessToken getAccessToken(String verifier) throws WeiboException {
		// Checks the verifier only locally, whereas the real SDK sends it to the server.
		if (verifier == null || verifier.isEmpty())
			throw new WeiboException("no verifier");
		return new AccessToken(Weibo.newToken(), Weibo.newToken());
	}
}
