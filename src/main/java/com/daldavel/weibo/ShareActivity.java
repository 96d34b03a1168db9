/*
 * Sends the text typed in share_text to Weibo when share_send is pressed. The request is signed
 * with the token and secret held by OAuthConstant. Each click starts a new thread, so the network
 * call stays off the UI thread. Only a post that updateStatus accepts can earn the first-upload
 * bonus.
 */
package com.daldavel.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldavel.hub.R;

import weibo4android.Weibo;
import weibo4android.WeiboException;

/**
 * The share screen: sends the typed status to Weibo with the saved token. The first send that
 * succeeds earns the game's bonus.
 */
public class ShareActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		final EditText status = (EditText) findViewById(R.id.share_text);
		Button send = (Button) findViewById(R.id.share_send);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Thread() {
					public void run() {
						send(status.getText().toString());
					}
				}.start();
			}
		});
	}

	private void send(String status) {
		Weibo weibo = new Weibo();
		weibo.setToken(OAuthConstant.getInstance().getToken(), OAuthConstant.getInstance().getTokenSecret());
		try {
			weibo.updateStatus(status);
		} catch (WeiboException e) {
			e.printStackTrace();
			return;
		}
		// A failed update has already returned above. So the bonus callback with 0 fires only
		// after a successful post, and only while WeiboEntry.checkFirstUpload reports false.
		// saveFirstUpload then records the upload.
		if (!WeiboEntry.checkFirstUpload()) {
			WeiboActivity.BonusCallBack(0);
			WeiboEntry.saveFirstUpload(this);
		}
	}
}
