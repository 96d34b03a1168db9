/*
 * Exercises MainActivity's ad banner, the one-time hub login reward alert and the more-games link
 * under Robolectric. Each test starts from a fresh activity built after Engine.install(). Work
 * posted to the main looper is run with idle() before anything is checked.
 */
package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.daldavel.wrapper.Engine;
import com.daldavel.wrapper.WrapperUserDefined;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ad banner, the hub's first-login reward alert, more games. */
@RunWith(RobolectricTestRunner.class)
public class AdHubMoreGamesTest {

	private MainActivity activity;

	@Before
	public void start() throws Exception {
		Engine.install();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	/**
	 * Runs every task queued on the main looper, so posted visibility changes and dialogs exist
	 * before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adBannerShowsAndHides() {
		// The banner is taken to be the first child of linearLayout.
		View banner = ((LinearLayout) activity.findViewById(R.id.linearLayout)).getChildAt(0);
		MainActivity.AdViewShowValue();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		MainActivity.AdViewGoneValue();
		idle();
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, MainActivity.setAdmobOn(1));
	}

	@Test
	public void hubRewardAlertShowsOnlyTheFirstTime() {
		// The dialog already up after start-up is the licence dialog, so the reward alert must be
		// a different instance.
		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(MainActivity.checkHubRewardSaved());
		MainActivity.GetHubLoginRewardAlert();
		idle();
		AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(licence, reward);
		assertTrue(reward.isShowing());
		assertTrue(MainActivity.checkHubRewardSaved());
		// With the reward already saved, a second request opens no new dialog, so the latest
		// dialog stays the same.
		MainActivity.GetHubLoginRewardAlert();
		idle();
		assertSame(reward, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void moreGamesOpensTheStorePage() {
		WrapperUserDefined.GotoMoreGames();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(activity.getString(R.string.DaldaVel_URL), store.getDataString());
		// Called only to check that it runs without throwing; nothing is asserted about it.
		WrapperUserDefined.UpdateTime();
	}
}
