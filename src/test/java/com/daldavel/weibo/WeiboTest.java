/*
 * Walks the Weibo flow the way a user meets it. showWeiboView starts WeiboActivity, and a button
 * that needs a token sends the user to the browser and finishes the activity. The browser's
 * callback URI reopens WeiboActivity, which trades the verifier for an access token off the main
 * thread and saves it. Within one test the saved token carries over, so later steps check that the
 * same buttons then skip the browser.
 */
package com.daldavel.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.EditText;

import com.daldavel.caligochaser.normal.freefull.china360.cn.android.common.MainActivity;
import com.daldavel.hub.R;
import com.daldavel.wrapper.Engine;

import java.util.function.BooleanSupplier;

import weibo4android.Weibo;
import weibo4android.WeiboException;
import weibo4android.http.AccessToken;
import weibo4android.http.RequestToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Weibo screen, the OAuth round trip through the browser, sharing and following. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	private MainActivity main;

	@Before
	public void start() throws Exception {
		// The consumer properties and the static touchCode outlive any one activity, so each test
		// resets them to start from the same state.
		System.clearProperty("weibo4j.oauth.consumerKey");
		System.clearProperty("weibo4j.oauth.consumerSecret");
		WeiboActivity.touchCode = -1;
		Engine.install();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 100 times at 50 ms intervals, about five seconds in all. It runs main-looper
	 * tasks between checks so results posted from worker threads are delivered, and fails if the
	 * condition still does not hold.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens WeiboActivity as showWeiboView does, and returns it. */
	private WeiboActivity open() {
		WeiboEntry.showWeiboView();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WeiboActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric records started activities without creating them, so the captured intent is
		// replayed into a real WeiboActivity.
		return Robolectric.buildActivity(WeiboActivity.class, intent).setup().get();
	}

	/** Taps a button that needs a token on a fresh WeiboActivity, and waits until it opens the browser. */
	private WeiboActivity authorizeFrom(int button) throws InterruptedException {
		WeiboActivity weibo = open();
		weibo.findViewById(button).performClick();
		await(weibo::isFinishing);
		return weibo;
	}

	/** Follows the browser's callback, as the manifest routes it, and returns the started activity. */
	private WeiboActivity callback(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// Resolving through the package manager checks that the manifest routes the callback URI
		// to WeiboActivity.
		ResolveInfo target = main.getPackageManager().resolveActivity(intent, 0);
		assertEquals(WeiboActivity.class.getName(), target.activityInfo.name);
		return Robolectric.buildActivity(WeiboActivity.class, intent).setup().get();
	}

	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Gives the class name for an explicit intent, the data URI for a browser intent, and null
		// when nothing was started.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	@Test
	public void shareGoesThroughTheBrowserAndOpensTheShareScreen() throws Exception {
		WeiboActivity weibo = open();
		weibo.findViewById(R.id.button1).performClick();
		assertTrue(weibo.isFinishing());

		weibo = authorizeFrom(R.id.button2);
		// The expected browser URL is the request token's authentication URL with
		// "&display=mobile" appended.
		String url = OAuthConstant.getInstance().getRequestToken().getAuthenticationURL() + "&display=mobile";
		assertEquals(url, nextStarted(weibo));

		// The exchange goes over the network, which the platform refuses on the main thread.
		OAuthConstant.getInstance().setRequestToken(new RequestToken(Weibo.newToken()) {
			public AccessToken getAccessToken(String verifier) throws WeiboException {
				if (Looper.myLooper() == Looper.getMainLooper())
					throw new NetworkOnMainThreadException();
				return super.getAccessToken(verifier);
			}
		});
		weibo = callback("weibo4android://WeiboActivity?oauth_verifier=5150");
		await(WeiboEntry::checkAuthSaved);
		assertEquals(ShareActivity.class.getName(), nextStarted(weibo));
		assertEquals(-1, WeiboActivity.touchCode);

		weibo = open();
		// With the token now saved, the same button opens ShareActivity directly instead of the
		// browser.
		weibo.findViewById(R.id.button2).performClick();
		assertEquals(ShareActivity.class.getName(), nextStarted(weibo));
	}

	@Test
	public void callbackWithoutVerifierSavesNothing() throws Exception {
		authorizeFrom(R.id.button2);
		callback("weibo4android://WeiboActivity");
		// There is no condition to wait for when nothing gets saved, so the test gives background
		// work a fixed 300 ms before checking.
		Thread.sleep(300);
		idle();
		assertFalse(WeiboEntry.checkAuthSaved());
	}

	@Test
	public void refusedRequestTokenShowsTheAuthorizationAlert() throws Exception {
		// Unlike open, this builds the activity directly rather than through showWeiboView. The
		// test expects the token request to fail with an alert and no browser to start.
		WeiboActivity weibo = Robolectric.buildActivity(WeiboActivity.class).setup().get();
		weibo.findViewById(R.id.button2).performClick();
		await(() -> "微博授权失败, 请检查网络设置，并确认应用为正式版本。".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(nextStarted(weibo));
	}

	@Test
	public void followWithoutTokenAuthorizesThenFollows() throws Exception {
		// The dialog reference is cleared so the await below waits for a dialog shown by this
		// follow, not an earlier one. The await passes once that dialog has closed.
		WeiboActivity.progressDialog = null;
		authorizeFrom(R.id.button3);
		callback("weibo4android://WeiboActivity?oauth_verifier=5150");
		await(() -> WeiboActivity.progressDialog != null && !WeiboActivity.progressDialog.isShowing());

		WeiboActivity.progressDialog = null;
		open().findViewById(R.id.button3).performClick();
		await(() -> WeiboActivity.progressDialog != null && !WeiboActivity.progressDialog.isShowing());
	}

	@Test
	public void shareScreenSendsTheStatusAndEarnsTheBonusOnce() throws Exception {
		authorizeFrom(R.id.button2);
		callback("weibo4android://WeiboActivity?oauth_verifier=5150");
		await(WeiboEntry::checkAuthSaved);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		EditText status = share.findViewById(R.id.share_text);
		// Sending with the text field empty must not earn the first-upload bonus. With nothing to
		// await, the test relies on a fixed pause.
		share.findViewById(R.id.share_send).performClick();
		Thread.sleep(300);
		assertFalse(WeiboEntry.checkFirstUpload());

		status.setText("Playing now");
		share.findViewById(R.id.share_send).performClick();
		await(WeiboEntry::checkFirstUpload);
	}
}
