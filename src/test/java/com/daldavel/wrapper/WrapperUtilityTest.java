/*
 * Calls WrapperUtility's static helpers as the engine would. It covers device identity checks on a
 * running MainActivity, MD5 and CRC-32 on fixed inputs, and the app property store on a context,
 * where a property is set, read and removed.
 */
package com.daldavel.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.daldavel.caligochaser.normal.freefull.china360.cn.android.common.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/** WrapperUtility as the engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class WrapperUtilityTest {

	@Test
	public void deviceChecksOfARunningGame() throws Exception {
		Engine.install();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Fixes the Wi-Fi MAC address the device reports, so the UDID below has one expected
		// value.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("01dc65c1338865eb1dd851d97295d29de90cfd4756de24be7e", WrapperUtility.GetDaldavelUDID());
		assertFalse(WrapperUtility.isActivateHackApp(activity));
		// The expected value is computed from the same two files on the machine running the test,
		// so the assertion follows that machine.
		assertEquals(new File("/system/bin/su").exists() || new File("/system/app/Superuser.apk").exists(),
				WrapperUtility.IsCracked());
	}

	@Test
	public void hashesAndChecksumsOnKnownVectors() {
		// The 16 bytes are the MD5 digest of "abc". CC_MD5 returns Object, hence the cast.
		assertArrayEquals(new byte[] { (byte) 0x90, 0x01, 0x50, (byte) 0x98, 0x3c, (byte) 0xd2, 0x4f, (byte) 0xb0, (byte) 0xd6,
				(byte) 0x96, 0x3f, 0x7d, 0x28, (byte) 0xe1, 0x7f, 0x72 }, (byte[]) WrapperUtility.CC_MD5("abc".getBytes(StandardCharsets.UTF_8)));
		// 0xCBF43926 is the well-known CRC-32 check value of "123456789". It is written as a
		// positive long, so the checksum comes back unsigned rather than as a negative int.
		assertEquals(0xCBF43926L, WrapperUtility.generateCRC32("123456789".getBytes(StandardCharsets.UTF_8)));
		assertEquals("cbf43926", WrapperUtility.generateCRC32toHexString("123456789".getBytes(StandardCharsets.UTF_8)));
		// The leading 0 shows the hex form is padded to eight digits.
		assertEquals("0a6216d9", WrapperUtility.generateCRC32toHexString("33".getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void appPropertiesRoundTrip() {
		Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(WrapperUtility.GetAppProperty("level", context));
		WrapperUtility.SetAppProperty("level", "7", context);
		assertEquals("7", WrapperUtility.GetAppProperty("level", context));
		WrapperUtility.RemoveAppProperty("level", context);
		assertNull(WrapperUtility.GetAppProperty("level", context));
	}
}
