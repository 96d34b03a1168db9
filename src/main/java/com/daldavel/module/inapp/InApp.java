package com.daldavel.module.inapp;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * The in-app purchase module, bound to the activity and the game view. The purchase itself goes
 * through WrapperInAppPurchase and the renderer, so pause and resume hold nothing.
 */
public class InApp {

	private final Activity activity;
	private final GLSurfaceView view;

	public InApp(Activity activity, GLSurfaceView view, boolean debug) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * These are static, so the activity's pause and resume can call them without holding the
	 * module instance.
	 */
	public static void pause() {
	}

	public static void resume() {
	}
}
