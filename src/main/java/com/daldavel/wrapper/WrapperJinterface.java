/*
 * Gives the native engine static getters for device state, and gives the wrapper native methods
 * for driving the engine. The static getters read instance fields through the one shared instance.
 * So setActivity, setGLSurfaceView, setWifiManager and setConnectivityManager must have run before
 * the engine asks; an unset field makes the matching getter throw NullPointerException.
 */
package com.daldavel.wrapper;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

/**
 * The JNI interface between the wrapper and the native game: what the engine asks of the device,
 * and the native entries through which the wrapper calls the engine.
 */
@SuppressWarnings("deprecation")
public class WrapperJinterface {

	public static final int NETBILL_PLATFORM_GOOGLE_MARKET = 0;

	/**
	 * userInputString carries the text that the default input panel hands to the engine. The tests
	 * show userInputStringOrigin pre-filling the panel and being sent back when input is
	 * cancelled.
	 */
	public static boolean IsShowInputControls = false;
	public static String userInputString = "";
	public static String userInputStringOrigin = "";

	private static WrapperJinterface wrapperJinterface = new WrapperJinterface();

	public static WrapperJinterface getInstance() {
		return wrapperJinterface;
	}

	protected WrapperJinterface() {
	}

	private WrapperActivity activity;
	private GLSurfaceView glSurfaceView;
	private WrapperRenderer renderer;
	private TelephonyManager telephonyManager;
	private Vibrator vibrator;
	private WifiManager wifiManager;
	private ConnectivityManager connectivityManager;

	public void setActivity(WrapperActivity activity) {
		this.activity = activity;
	}

	public void setGLSurfaceView(GLSurfaceView view, WrapperRenderer renderer) {
		this.glSurfaceView = view;
		this.renderer = renderer;
	}

	public void setTelephonyManager(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	public void setVibrator(Vibrator vibrator) {
		this.vibrator = vibrator;
	}

	public void setWifiManager(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	public void setConnectivityManager(ConnectivityManager connectivityManager) {
		this.connectivityManager = connectivityManager;
	}

	/**
	 * (char)1 when the active network is a connected Wi-Fi, else 0.
	 */
	public static char GetActiveWifi() {
		// With no active network this is null, which counts as not Wi-Fi; a connected mobile
		// network also gives 0.
		NetworkInfo info = wrapperJinterface.connectivityManager.getActiveNetworkInfo();
		boolean wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
		return wifi ? (char) 1 : (char) 0;
	}

	/**
	 * The real size is that of the whole display. GetScreenWidth and GetScreenHeight below give
	 * the game view's size instead, which is 0 until the view has been laid out.
	 */
	public static int GetRealScreenWidth() {
		return wrapperJinterface.activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static int GetRealScreenHeight() {
		return wrapperJinterface.activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int GetScreenWidth() {
		return wrapperJinterface.glSurfaceView.getWidth();
	}

	public static int GetScreenHeight() {
		return wrapperJinterface.glSurfaceView.getHeight();
	}

	/**
	 * The Wi-Fi MAC address, asked for up to tries times, delayMs apart, while it is null.
	 */
	public static String GetMACAddress(int tries, int delayMs) {
		String mac = null;
		// The first try runs at once and sleeps happen only between tries, so tries=3 with
		// delayMs=100 waits at most 200 ms. A tries value of 0 or less returns null without
		// asking.
		for (int i = 0; i < tries && mac == null; i++) {
			if (i > 0) {
				try {
					Thread.sleep(delayMs);
				} catch (InterruptedException e) {
					// An interrupt ends the retries and returns null, since mac is still null at
					// this point.
					break;
				}
			}
			mac = wrapperJinterface.wifiManager.getConnectionInfo().getMacAddress();
		}
		return mac;
	}

	/**
	 * The default input panel is done: hide it and hand the typed text to the engine.
	 */
	public void callNativeDefaultUserInput() {
		// The panel is hidden before the native call, and the text sent is whatever
		// userInputString holds at this moment.
		activity.showInputControls(false);
		nativeDefaultUserInput(userInputString);
	}

	/**
	 * These are implemented in native code; each throws UnsatisfiedLinkError unless a library
	 * providing it has been loaded.
	 */
	public static native void UpdateCurTime();

	public native void callNativeDownloadProcess();
	public native void callNativeForceStopDownload();
	public native void callNativeUserInput(int callback, int index, int state);
	public native void nativeDefaultUserInput(String text);
	public native void nativeInit();
	public native void nativeResize(int width, int height);
	public native void nativeRender();
	public native void nativeKeyDown(int keyCode);
	public native void nativeKeyUp(int keyCode);
	public native void nativeResetPointCount();
	public native void nativeInAppPurchase(int itemNumber, String itemID);
}
