package com.daldavel.wrapper;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * A renderer that draws only when the game asks for a frame.
 */
public class WrapperDirtyRenderer extends WrapperRenderer {

	public WrapperDirtyRenderer(GLSurfaceView view, Activity activity) {
		super(view, activity);
		// GLSurfaceView accepts setRenderMode only after setRenderer, which the super constructor
		// calls. This line must stay after super.
		view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
}
