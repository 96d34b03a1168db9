/*
 * Builds MainActivity with the engine recorder installed and checks the screen it sets up at
 * start. It expects a GL view that renders only on request through WrapperDirtyRenderer and an ad
 * banner that is present but hidden. It also expects a License dialog already showing once the
 * main looper is idle.
 */
package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.daldavel.wrapper.Engine;
import com.daldavel.wrapper.WrapperDirtyRenderer;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startBuildsTheGameScreenAndOpensTheLicenceDialog() throws Exception {
		Engine.install();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		GLSurfaceView view = activity.findViewById(R.id.glsurfaceview);
		// GLSurfaceView has no public getter for its renderer, so the test reads the private
		// mRenderer field by reflection.
		assertTrue(ReflectionHelpers.getField(view, "mRenderer") instanceof WrapperDirtyRenderer);
		assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());
		View banner = ((LinearLayout) activity.findViewById(R.id.linearLayout)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(View.GONE, banner.getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("License", shadowOf(dialog).getTitle());
	}
}
