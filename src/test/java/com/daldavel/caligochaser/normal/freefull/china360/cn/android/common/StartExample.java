/*
 * Starts MainActivity under Robolectric, prints the title and message of the dialog it shows, and
 * writes PNG images of the activity window and the dialog window into target/. It asserts nothing,
 * so a problem shows only as an exception, for example when target/ does not exist.
 */
package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game as Android would (Robolectric plays Android): prints the dialog on screen and
 * saves pictures of the activity and of that dialog under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		System.out.println(shadowOf(dialog).getMessage());
		save(activity.getWindow().getDecorView(), "target/start-activity.png");
		save(dialog.getWindow().getDecorView(), "target/start-dialog.png");
	}

	private static void save(View view, String path) throws Exception {
		// Bitmap.createBitmap throws when the width or height is zero, so the view must already be
		// laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
