/*
 * Static helpers that open the Weibo screen, run the first OAuth step and keep tokens and a
 * first-upload flag in the default SharedPreferences of the stored MainActivity. setActivity must
 * run before anything reads _activity. A WeiboEntry must be constructed before mHandler is used,
 * since only the constructor creates it. authorize runs off the UI thread: it shows a spinner
 * through runOnUiThread, fetches and stores a request token and sends the browser to the
 * authentication page. Its finally block posts a hide message to the handler, which also shows the
 * connection-error alert.
 */
package com.daldavel.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.daldavel.caligochaser.normal.freefull.china360.cn.android.common.MainActivity;

import weibo4android.Weibo;
import weibo4android.WeiboException;
import weibo4android.http.RequestToken;

public class WeiboEntry {

	public static final String KEY_NAME_OAUTH_TOKEN = "Weibo_OAuth_Token";
	public static final String KEY_NAME_OAUTH_SECRET = "Weibo_OAuth_secret";
	public static final String KEY_NAME_FIRST_UPLOAD = "Weibo_First_Upload";

	/**
	 * Callback URL passed with the request token; WeiboActivity.onResume expects the returned
	 * intent data to carry oauth_verifier.
	 */
	private static final String URL_ACTIVITY_CALLBACK = "weibo4android://WeiboActivity";
	static MainActivity _activity;
	public static boolean isOAuthorized = false;
	public static MyHandler mHandler;
	public static final int MSG_SHOW_INDICATOR = 0;
	public static final int MSG_HIDE_INDICATOR = 1;
	public static final int MSG_OAUTH_CONNECT_ERROR = 2; 
	private static ProgressDialog progressDialog;

	public WeiboEntry() {
		mHandler = new MyHandler();
	}

	public static void setActivity(Activity activity) {
		// The cast throws ClassCastException for any Activity that is not a MainActivity.
		_activity = (MainActivity) activity;
	}

	public static void showWeiboView() {
		Intent i = new Intent(_activity, WeiboActivity.class);
		_activity.startActivity(i);

		// Consumer key and secret reach the library through system properties.
		System.setProperty("weibo4j.oauth.consumerKey", Weibo.CONSUMER_KEY);
		System.setProperty("weibo4j.oauth.consumerSecret",
				Weibo.CONSUMER_SECRET);

		
	}

	public static void authorize() {
		Weibo weibo = new Weibo();
		try {
			showProgressIndicator();
			RequestToken requestToken = weibo
					.getOAuthRequestToken(URL_ACTIVITY_CALLBACK);
			// Stored in OAuthConstant so WeiboActivity.onResume can exchange it with the verifier
			// after the browser returns.
			OAuthConstant.getInstance().setRequestToken(requestToken);

			String url = requestToken.getAuthenticationURL()+"&display=mobile";

			Uri uri = Uri.parse(url);
			WeiboActivity.weiboactivity.startActivity(new Intent(
					Intent.ACTION_VIEW, uri));
			// Closing the screen here is why WeiboActivity keeps its pending action in a static
			// field.
			WeiboActivity.weiboactivity.finish();
		} catch (WeiboException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = MSG_OAUTH_CONNECT_ERROR;
			mHandler.sendMessage(msg);
		} finally {
			// Runs on success and failure, so the spinner is dismissed either way. When mHandler
			// belongs to the main looper, the hide message queues behind the show runnable posted
			// earlier.
			hideProgressIndicator();
		}
	}

	public static void saveAuthToken(Context context) {
		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(KEY_NAME_OAUTH_TOKEN, OAuthConstant.getInstance()
				.getToken());
		editor.putString(KEY_NAME_OAUTH_SECRET, OAuthConstant.getInstance()
				.getTokenSecret());
		// commit writes synchronously, so a checkAuthSaved call right after sees the new values.
		editor.commit();
	}

	public static boolean checkAuthSaved() {
		String token = "n/a";
		String tokenSecret = "n/a";
		System.out.println("main activity" + MainActivity.mainactivity);

		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(_activity);
		token = preference.getString(KEY_NAME_OAUTH_TOKEN, "n/a");
		tokenSecret = preference.getString(KEY_NAME_OAUTH_SECRET, "n/a");

		// "n/a" is the default for a missing key. If either value is missing the state counts as
		// unauthorized, and OAuthConstant is left as it was.
		if (token.equals("n/a") || tokenSecret.equals("n/a"))
		{
			isOAuthorized = false;
			System.out.println("WeiboEntry==============token not saved");
		}
		else
		{
			isOAuthorized = true;
			OAuthConstant.getInstance().setToken(token);
			OAuthConstant.getInstance().setTokenSecret(tokenSecret);
			Log.i("WeiboEntry==============token", "saved token loaded");
		}
		
		return isOAuthorized;
	}

	public static void saveFirstUpload(Context context) {
		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preference.edit();

		editor.putString(KEY_NAME_FIRST_UPLOAD, "1");
		editor.commit();

	}

	public static boolean checkFirstUpload() {
		boolean isFirstUpload = false;
		String isUploaded = "n/a";

		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(_activity);
		isUploaded = preference.getString(KEY_NAME_FIRST_UPLOAD, "n/a");

		// Returns true only when the stored value is "1", as saveFirstUpload writes; a missing key
		// or any other value gives false.
		if (isUploaded.equals("n/a")) {
			isFirstUpload = false;
		} else if (isUploaded.equals("1")) {
			isFirstUpload = true;
		}

		return isFirstUpload;
	}

	/**
	 * An inner class rather than a static one, so it can call the instance method alertMessage.
	 * Its no-argument constructor binds to the looper of the creating thread.
	 */
	public class MyHandler extends Handler {
		public MyHandler() {
			super();
		}

		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SHOW_INDICATOR:
				{
					progressDialog.show();
					break;
				}
				case MSG_HIDE_INDICATOR:
				{
					// The null check plus clearing the field make a repeated hide message do
					// nothing.
					if( progressDialog != null)
					{
						progressDialog.hide();
						progressDialog.dismiss();
						progressDialog = null;
					}
					break;
				}
				case MSG_OAUTH_CONNECT_ERROR:
				{
					alertMessage("微博授权失败, 请检查网络设置，并确认应用为正式版本。");
					break;
				}
				default:
					break;
			}
		}
	};
	
	public static void showProgressIndicator() {
		_activity.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
               	progressDialog = new ProgressDialog(_activity);
            	progressDialog.setMessage("网络连接中,请稍候...");
            	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            	progressDialog.setIndeterminate(true);
            	progressDialog.setCancelable(false);
            	progressDialog.show();
            }
        });
	}
	
	public static void hideProgressIndicator(){
		Message msg = new Message();
		msg.what = MSG_HIDE_INDICATOR;
		// Goes through the handler rather than touching the dialog directly, because callers such
		// as authorize run on a background thread.
		mHandler.sendMessage(msg);
		System.out.println("===============WeiboEntry hideProgressIndicator");
	}

	public void alertMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
		builder.setTitle("");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
		builder.setCancelable(true);
		builder.create();
		builder.show();

	}

}
