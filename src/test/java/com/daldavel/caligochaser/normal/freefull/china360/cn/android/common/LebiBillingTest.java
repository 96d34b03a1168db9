/*
 * Drives MainActivity's Lebi billing calls against a local BillServer over HTTPS. Each test checks
 * both what the activity reports and the balance the server keeps. The setup starts a fresh server
 * and activity for each test and signs in user 42. The server begins with no prices and empty
 * accounts, so every test sets what it needs first. Outcomes shown as alerts are read through
 * alert, which first runs the main looper's queued tasks so the posted dialog exists.
 */
package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.daldavel.wrapper.Engine;
import com.daldavel.wrapper.LBilling;

import billserver.BillServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Lebi prices, balance and buying against the bill server stand-in, the charge page, the free Lebi guide. */
@RunWith(RobolectricTestRunner.class)
public class LebiBillingTest {

	/**
	 * The activity's item 0 is FIRST and item 1 is SECOND, as the price assertions below show.
	 */
	private static final String FIRST = "010101040001", SECOND = "010101040002";
	private BillServer server;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		server = BillServer.start();
		Engine.install();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// The string id must match the int account number the tests pass to the server, 42.
		MainActivity.setUserID("42");
		MainActivity.setUserName("Ann");
		MainActivity.setUserEmail("ann@example.com");
	}

	@After
	public void stop() {
		server.stop();
	}

	private static void idle() {
		// Runs every task queued on the main looper, so dialogs and view changes posted by billing
		// calls happen before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String alert() {
		idle();
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void pricesBalanceAndBuying() {
		server.setPrice(FIRST, 100);
		server.setPrice(SECOND, 250);
		assertEquals(1, MainActivity.SetPrice());
		assertEquals(100, MainActivity.getPrice(0));
		assertEquals(250, MainActivity.getPrice(1));
		server.setAccount(42, 300, 20);
		// The reported balance adds mileage to balance: 300 + 20 = 320.
		assertEquals(320, MainActivity.getBalance("42"));

		assertEquals(1, MainActivity.buyItem(1));
		assertEquals("购买成功。", alert());
		// Item 1 costs 250, so the server's balance drops from 300 to 50. The client's balance
		// again adds the 20 mileage and reads 70.
		assertEquals(50, server.balance(42));
		assertEquals(70, MainActivity.lBilling.getBalance());
	}

	@Test
	public void shortBalanceAlertsAndOffersTheChargePage() {
		server.setPrice(SECOND, 250);
		server.setAccount(42, 100, 0);
		// 100 is below the 250 price, so the purchase returns 0 and the server's balance stays at
		// 100.
		assertEquals(0, MainActivity.buyItem(1));
		assertEquals("你的乐币余额不足，要立即 充值吗？", alert());
		assertEquals(100, server.balance(42));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.webviewL).getVisibility());
	}

	@Test
	public void itemTheServerDoesNotSellIsNotFound() {
		// No price is set for SECOND in this test, so even a balance of 1000 cannot buy it.
		server.setAccount(42, 1000, 0);
		assertEquals(0, MainActivity.buyItem(1));
		assertEquals("错误道具代码。", alert());
	}

	@Test
	public void unreachableServerAlertsAndClearsTheUser() {
		server.setPrice(FIRST, 100);
		server.setPrice(SECOND, 250);
		MainActivity.SetPrice();
		// The server is stopped after prices were loaded, to show that a failed request also drops
		// the loaded prices and the user details, not only the balance.
		server.stop();
		assertEquals(0, MainActivity.getBalance("42"));
		assertEquals("网络请求错误！", alert());
		assertEquals("", MainActivity.lBilling.getUserName());
		assertEquals("", MainActivity.lBilling.getUserEmail());
		assertEquals(0, MainActivity.getPrice(0));
		assertEquals(0, LBilling.itemPriceAvailable);
	}

	@Test
	public void chargePageLoadsWithTheUsersEmailAndGoesBackToTheGame() {
		MainActivity.goCharge();
		idle();
		WebView web = activity.findViewById(R.id.webviewL);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(LBilling.URL_BILL_CHARGE_PREFIX + "ann@example.com", shadowOf(web).getLastLoadedUrl());
		// Two history entries give the back and forward buttons something to move between.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(LBilling.URL_BILL_CHARGE_PREFIX + "next");
		activity.findViewById(R.id.btnBackward).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		activity.findViewById(R.id.btnForward).performClick();
		assertEquals(1, shadowOf(web).getGoForwardInvocations());

		// The first tap only asks for confirmation; the page stays up until the positive button is
		// pressed.
		activity.findViewById(R.id.btnBackToGame).performClick();
		assertEquals("您确定要返回游戏吗？", alert());
		assertEquals(View.VISIBLE, web.getVisibility());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btnBackToGame).getVisibility());
	}

	@Test
	public void freeLebiGuideTurnsItsPagesAndCloses() {
		MainActivity.getFreeLebi();
		idle();
		assertEquals(LBilling.STATUS_FREELEBI, MainActivity.getStatus());
		ViewFlipper guide = activity.findViewById(R.id.instructions);
		assertEquals(View.VISIBLE, guide.getVisibility());
		activity.findViewById(R.id.Button_next).performClick();
		assertEquals(1, guide.getDisplayedChild());
		activity.findViewById(R.id.Button_prev).performClick();
		assertEquals(0, guide.getDisplayedChild());
		activity.findViewById(R.id.Button_back).performClick();
		assertEquals(View.GONE, guide.getVisibility());
		assertEquals(LBilling.STATE_NONE, MainActivity.getStatus());
	}
}
