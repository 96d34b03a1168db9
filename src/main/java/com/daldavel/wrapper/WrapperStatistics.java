package com.daldavel.wrapper;

import android.app.Activity;

/**
 * Keeps the activity that the game's statistics are reported for.
 */
public class WrapperStatistics {

	private static WrapperStatistics wrapperStatistics = new WrapperStatistics();

	public static WrapperStatistics getInstance() {
		return wrapperStatistics;
	}

	/**
	 * Only the latest activity is kept, and each set replaces the last.
	 */
	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
