package com.daldavel.wrapper.module;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * The notice module: bound to the activity and the game view that its notices show over.
 */
public class Notice {

	private final Activity activity;
	private final GLSurfaceView view;

	/**
	 * Both references are kept for the module's lifetime.
	 */
	public Notice(Activity activity, GLSurfaceView view) {
		this.activity = activity;
		this.view = view;
	}
}
