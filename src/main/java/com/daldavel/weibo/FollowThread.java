package com.daldavel.weibo;

import weibo4android.Weibo;
import weibo4android.WeiboException;

/**
 * Follows the game's Weibo account with the saved token, then dismisses WeiboActivity's progress
 * dialog on the UI thread.
 */
public class FollowThread extends Thread {

	private static final String GAME_ACCOUNT = "DaldaVel";

	@Override
	public void run() {
		Weibo weibo = new Weibo();
		// The access token must already be saved in OAuthConstant before this thread starts.
		weibo.setToken(OAuthConstant.getInstance().getToken(), OAuthConstant.getInstance().getTokenSecret());
		try {
			weibo.createFriendship(GAME_ACCOUNT);
		} catch (WeiboException e) {
			e.printStackTrace();
		}
		// The dialog is dismissed whether the follow succeeded or threw, so it never stays up
		// after a failure. Dialogs must be touched only on the UI thread.
		WeiboActivity.weiboactivity.runOnUiThread(new Runnable() {
			public void run() {
				WeiboActivity.progressDialog.dismiss();
			}
		});
	}
}
