package com.daldavel.hub.activity;

import android.app.Activity;

/**
 * The hub's application id and its native set-up.
 */
public class HubConstant {

	public static String APPID;

	/**
	 * This is a native method. Calling it before the library that defines it is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void HubInitializeJNI(Activity activity);
}
