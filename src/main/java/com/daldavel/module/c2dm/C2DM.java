package com.daldavel.module.c2dm;

import android.app.Activity;

/**
 * The push module, bound to the activity; the game's push messages come through the platform's
 * push service, which this wrapper does not reach.
 */
public class C2DM {

	private final Activity activity;

	public C2DM(Activity activity, boolean register, boolean debug) {
		this.activity = activity;
	}
}
