package com.daldavel.downcheck;

import java.io.File;

import com.daldavel.caligochaser.normal.freefull.china360.cn.android.common.MainActivity;
import com.daldavel.wrapper.WrapperActivity;

/**
 * Checks for the game's additional resources on external storage (Android/data/<package>/files);
 * when they are not there, the install guide starts with the licence dialog.
 */
@SuppressWarnings("deprecation")
public class DownloadCheck {

	public DownloadCheck(MainActivity activity) {
		File files = activity.getExternalFilesDir(null);
		// getExternalFilesDir gives null when external storage is unavailable, and list gives null
		// when the directory cannot be read. Both count as empty, so the install guide starts.
		String[] held = files == null ? null : files.list();
		if (held == null || held.length == 0)
			activity.showDialog(WrapperActivity.Dialog_type_License);
	}
}
