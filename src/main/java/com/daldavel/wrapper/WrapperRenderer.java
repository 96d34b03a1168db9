/*
 * Binds itself to the view at construction. It forwards surface creation, size changes and frame
 * draws to the engine's init, resize and render entries, which GLSurfaceView calls on its GL
 * thread.
 */
package com.daldavel.wrapper;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the game: each GL callback goes to the engine.
 */
public class WrapperRenderer implements GLSurfaceView.Renderer {

	protected final GLSurfaceView view;
	protected final Activity activity;

	public WrapperRenderer(GLSurfaceView view, Activity activity) {
		this.view = view;
		this.activity = activity;
		// setRenderer may be called only once per view and must come before setRenderMode, so
		// subclasses may change the render mode only after this constructor has run.
		view.setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		WrapperJinterface.getInstance().nativeInit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		WrapperJinterface.getInstance().nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		WrapperJinterface.getInstance().nativeRender();
	}

	public void onPause() {
		view.onPause();
	}

	public void onResume() {
		view.onResume();
	}

	/**
	 * Hands the item that runInAppPurchase stored to the engine, once.
	 */
	public void InappPurchase() {
		WrapperInAppPurchase purchase = WrapperInAppPurchase.getInstance();
		// A null itemID means nothing is pending. Clearing it after the hand-off makes repeat
		// calls no-ops, so runInAppPurchase(3, "gold") followed by two calls reaches the engine
		// once.
		if (purchase.itemID == null)
			return;
		WrapperJinterface.getInstance().nativeInAppPurchase(purchase.itemNumber, purchase.itemID);
		purchase.itemID = null;
	}
}
