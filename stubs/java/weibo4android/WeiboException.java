/* Stand-in for the Weibo SDK (weibo4android): no network; see README. */
package weibo4android;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
