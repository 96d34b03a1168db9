/*
 * Walks MainActivity's install guide dialogs, its download view, the skins around the game view
 * and the background image. Dialogs are driven by pressing a button on the latest alert and
 * reading the title of the alert that follows. Downloads and stops show up as "download" and
 * "stopDownload" entries in engine.calls, which is cleared after start-up.
 */
package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.wrapper.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Install guide, download view, skin and background. */
@RunWith(RobolectricTestRunner.class)
public class InstallDownloadSkinTest {

	private Engine engine;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		engine = Engine.install();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		engine.calls.clear();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses a button on the latest alert and runs the looper. It then returns the title of
	 * whatever alert is now latest, which is the same alert if the press opened none.
	 */
	private static String click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	private void wifi(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes the active network a connected Wi-Fi network or, for false, a connected mobile
		// one.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				up ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void installGuideLeadsFromTheLicenceToTheDownloadOverWifi() {
		// The first click answers the licence dialog shown at start-up. With the card mounted and
		// Wi-Fi up, the guide passes through the card notice and the Wi-Fi notice. The last
		// confirmation starts exactly one download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		wifi(true);
		assertEquals("SD-Card Notice", click(AlertDialog.BUTTON_POSITIVE));
		assertEquals("Wi-fi Notice", click(AlertDialog.BUTTON_POSITIVE));
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[download]", engine.calls.toString());
	}

	@Test
	public void installGuideBranchesOnCardAndWifi() {
		// With the card removed, two confirmations lead to the card error.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("SD-Card Error", click(AlertDialog.BUTTON_POSITIVE));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		wifi(false);
		// Dialog 17 is opened directly. With only mobile data, two confirmations lead to the Wi-Fi
		// error and then the recheck error, and a third starts a download.
		activity.showDialog(17);
		assertEquals("Wi-fi Error", click(AlertDialog.BUTTON_POSITIVE));
		assertEquals("Wi-fi recheck error", click(AlertDialog.BUTTON_POSITIVE));
		click(AlertDialog.BUTTON_POSITIVE);
		activity.showDialog(20);
		// Dialog 20's neutral button starts a second download without Wi-Fi. Once Wi-Fi is up, its
		// positive button leads to the Wi-Fi notice instead.
		click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("[download, download]", engine.calls.toString());
		wifi(true);
		activity.showDialog(20);
		assertEquals("Wi-fi Notice", click(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void everyRefusalOfTheInstallGuideFinishes() {
		// Each row holds a dialog id and the button that refuses it: 18 and 22 are refused with
		// the positive button, the rest with the negative.
		int[][] refusals = { { 16, AlertDialog.BUTTON_NEGATIVE }, { 17, AlertDialog.BUTTON_NEGATIVE },
				{ 18, AlertDialog.BUTTON_POSITIVE }, { 19, AlertDialog.BUTTON_NEGATIVE }, { 20, AlertDialog.BUTTON_NEGATIVE },
				{ 21, AlertDialog.BUTTON_NEGATIVE }, { 22, AlertDialog.BUTTON_POSITIVE } };
		for (int[] refusal : refusals) {
			// Each row gets a fresh activity, so one activity finishing cannot hide whether the
			// next one finishes.
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.showDialog(refusal[0]);
			click(refusal[1]);
			assertTrue("dialog " + refusal[0], main.isFinishing());
		}
		// No refusal may start a download.
		assertTrue(engine.calls.stream().noneMatch("download"::equals));
	}

	@Test
	public void downloadViewStopsTheDownloadAndShowsItsProgress() {
		activity.initializeDownloadView();
		activity.InitializeExitButton();
		activity.InitializeProgressStatus("Downloading");
		activity.showDownloadView(true);
		// Progress is a percentage of the total: 50 of 200 shows 25.
		activity.ProgressBarStatus(50, 200);
		View exit = activity.findViewById(R.id.DView_Exit_Btn);
		View status = activity.findViewById(R.id.ProgressStatus);
		assertEquals(View.VISIBLE, exit.getVisibility());
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals("Downloading", ((TextView) activity.findViewById(R.id.progress_text)).getText().toString());
		assertEquals(25, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
		exit.performClick();
		assertEquals("[stopDownload]", engine.calls.toString());
		// A total of 0 must not throw; the view is then hidden.
		activity.ProgressBarStatus(0, 0);
		activity.showDownloadView(false);
		assertEquals(View.GONE, exit.getVisibility());
		assertEquals(View.GONE, status.getVisibility());
	}

	@Test
	public void downloadViewSitsAgainstTheSkinsWhenTheyShow() {
		View exit = activity.findViewById(R.id.DView_Exit_Btn);
		View status = activity.findViewById(R.id.ProgressStatus);
		activity.InitializeExitButton();
		activity.InitializeProgressStatus("");
		// Without visible skins, the exit button sits at the parent's top and the status at its
		// bottom.
		assertEquals(RelativeLayout.TRUE, rule(exit, RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(RelativeLayout.TRUE, rule(status, RelativeLayout.ALIGN_PARENT_BOTTOM));

		activity.findViewById(R.id.Skin_for_CENTER_TOP).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.Skin_for_CENTER_BOTTOM).setVisibility(View.VISIBLE);
		// Re-running the initialisers after the skins show anchors the button below the top skin
		// and the status above the bottom skin. So placement follows skin visibility at the time
		// of the call.
		activity.InitializeExitButton();
		activity.InitializeProgressStatus("");
		assertEquals(R.id.Skin_for_CENTER_TOP, rule(exit, RelativeLayout.BELOW));
		assertEquals(R.id.Skin_for_CENTER_BOTTOM, rule(status, RelativeLayout.ABOVE));
	}

	private static int rule(View view, int verb) {
		// getRules is indexed by verb and holds an anchor view id, or RelativeLayout.TRUE for a
		// parent alignment.
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
	}

	/** Visibility and size of top, bottom, left and right skin after setSkinProperty(flag). */
	private String skins(int flag, int gameWidth, int gameHeight) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lays the game view out at the given size, so setSkinProperty sees the gap between the
		// view and the display.
		main.findViewById(R.id.glsurfaceview).layout(0, 0, gameWidth, gameHeight);
		main.setSkinProperty(flag);
		StringBuilder out = new StringBuilder();
		int[] ids = { R.id.Skin_for_CENTER_TOP, R.id.Skin_for_CENTER_BOTTOM, R.id.Skin_for_CENTER_LEFT, R.id.Skin_for_CENTER_RIGHT };
		for (int i = 0; i < ids.length; i++) {
			View skin = main.findViewById(ids[i]);
			// Top and bottom skins report their height, left and right skins their width, and a
			// hidden skin reports "-".
			out.append(skin.getVisibility() != View.VISIBLE ? "-" : String.valueOf(i < 2 ? skin.getLayoutParams().height : skin.getLayoutParams().width)).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void skinsFillTheGapAroundASmallerGameView() {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// For a game view 70 px short: flag 1 fills the gap with a 70 px bottom skin and flag 3
		// with a 70 px top skin. Flag 2 splits it into 35 above and 35 below, and splits a 20 px
		// width gap into 10 on each side. With no gap, no skin shows.
		assertEquals("- 70 - -", skins(1, width, height - 70));
		assertEquals("35 35 10 10", skins(2, width - 20, height - 70));
		assertEquals("70 - - -", skins(3, width - 20, height - 70));
		assertEquals("- - - -", skins(2, width, height));
	}

	@Test
	public void backgroundImageShowsTheAssetAndScales() {
		ImageView image = activity.findViewById(R.id.image_bg);
		activity.initializeBackgroundImage();
		idle();
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(image.getDrawable());
		ImageView.ScaleType[] types = { ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END };
		// Flags 1, 2 and 3 give FIT_START, FIT_CENTER and FIT_END.
		for (int flag = 1; flag <= 3; flag++) {
			activity.setBackgroundImageProperty(flag);
			assertEquals(types[flag - 1], image.getScaleType());
		}
		activity.dismissBackgroundImage();
		assertFalse(image.getVisibility() == View.VISIBLE);
	}
}
