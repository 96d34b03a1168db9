/*
 * Shows a full-screen timeline screen with back, share and follow buttons, and runs Weibo OAuth
 * authorization when sharing or following needs it. Each share or follow click reloads the saved
 * token through WeiboEntry.checkAuthSaved. If no token is saved, the click records the wanted
 * action in touchCode and starts authorization on a background thread, which leaves this screen
 * for the browser. When the activity later resumes with callback data, onResume trades the request
 * token and verifier for an access token, saves it and replays the recorded action.
 */
package com.daldavel.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.daldavel.hub.R;

import weibo4android.WeiboException;
import weibo4android.http.AccessToken;
import weibo4android.http.RequestToken;

public class WeiboActivity extends Activity {

	/**
	 * Pending action across the browser round trip: -1 none, 0 share, 1 follow. It is static
	 * because WeiboEntry.authorize finishes this instance before the callback arrives.
	 */
	public static int touchCode = -1;
	/**
	 * Latest created instance; WeiboEntry.authorize uses it to open the browser and close this
	 * screen.
	 */
	public static WeiboActivity weiboactivity;
	public static native void BonusCallBack(int code);
	public static ProgressDialog progressDialog;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.timeline);
		weiboactivity=WeiboActivity.this;
		// Loads any saved token into OAuthConstant and sets isOAuthorized, which onResume checks
		// before it handles callback data.
		WeiboEntry.checkAuthSaved();
		System.out.println("WeiboActivity======================= oncreate");
				
		//--------btn back
		
		Button button = (Button) findViewById(R.id.button1);
		// A transparent background lets only the layout behind show, while the button still takes
		// clicks.
		button.getBackground().setAlpha(0);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				WeiboActivity.this.finish();
			}
		});
		//--------btn share
		Button buttonWeibo = (Button) findViewById(R.id.button2);
		buttonWeibo.getBackground().setAlpha(0);
		buttonWeibo.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				WeiboEntry.checkAuthSaved();
				if (WeiboEntry.isOAuthorized)
				{
					gotoShareActivity();
				} else {
					touchCode = 0;
					authorize();
				}
			}
		});	
		//------- btn follow
		Button buttonFollow = (Button) findViewById(R.id.button3);
		buttonFollow.getBackground().setAlpha(0);
		buttonFollow.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				WeiboEntry.checkAuthSaved();
				if (WeiboEntry.isOAuthorized) {
					followDaldavel();
				
				} else {
					touchCode = 1;
					authorize();
				}
			}
		});

	}

	/** The request token comes over the network, so WeiboEntry.authorize runs off the UI thread. */
	private void authorize() {
		new Thread() {
			public void run() {
				WeiboEntry.authorize();
			}
		}.start();
	}

	public void gotoShareActivity(){
		Intent i = new Intent(WeiboActivity.this,
				ShareActivity.class);
		startActivity(i);
		finish();
	}

	public void followDaldavel() {
		progressDialog = new ProgressDialog(
				WeiboActivity.this);
		progressDialog
				.setMessage("网络连接中,请稍候...");
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		FollowThread follow = new FollowThread();
		follow.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Callback data is handled only while unauthorized; since onCreate's checkAuthSaved sets
		// the flag, a saved token skips the exchange.
		if (WeiboEntry.isOAuthorized==false) {
			final Uri uri = this.getIntent().getData();
			if (uri != null) {
				// The exchange goes over the network, so it runs off the UI thread; what follows it
				// runs back on the UI thread.
				new Thread() {
					public void run() {
						try {
							RequestToken requestToken = OAuthConstant.getInstance().getRequestToken();
							String verifier = uri.getQueryParameter("oauth_verifier");
							final AccessToken accessToken = requestToken
									.getAccessToken(verifier);
							runOnUiThread(new Runnable() {
								public void run() {
									// saveAuthToken reads OAuthConstant's token and secret, so the
									// access token is stored there first. isOAuthorized is not
									// changed here; the next checkAuthSaved call, made on each
									// button click, picks up the saved token.
									OAuthConstant.getInstance().setAccessToken(accessToken);

									WeiboEntry.saveAuthToken(WeiboEntry._activity);
									System.out.println("WeiboActivity======================= resume and save token");
									// Resetting to -1 before acting keeps a later resume from
									// replaying the same action.
									switch (touchCode) {
									case 0:
										touchCode = -1;
										gotoShareActivity();
										break;
									case 1:
										touchCode = -1;
										followDaldavel();
										break;
									default:
										break;
									}
								}
							});
						} catch (WeiboException e) {

							// On failure no token is saved, isOAuthorized stays false and the pending code
							// is kept; the authorization alert tells the user.
							e.printStackTrace();
							WeiboEntry.mHandler.sendEmptyMessage(WeiboEntry.MSG_OAUTH_CONNECT_ERROR);
						}
					}
				}.start();
			}

		}

	}


}
