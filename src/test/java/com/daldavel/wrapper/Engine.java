package com.daldavel.wrapper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the native engine's place behind WrapperJinterface in a test and records each call the
 * wrapper makes into it, as "name" or "name:arguments", before handing it on to the engine stand-in.
 */
public class Engine extends WrapperJinterface {

	/**
	 * Calls may arrive on threads other than the test's; a copy-on-write list lets a test read it
	 * while they append.
	 */
	public final List<String> calls = new CopyOnWriteArrayList<String>();

	/** Puts a new recorder behind WrapperJinterface.getInstance(); call before building the activity. */
	public static Engine install() throws Exception {
		Engine engine = new Engine();
		// The static singleton that getInstance returns. Each install replaces the previous
		// recorder, and nothing puts the old one back after a test.
		Field field = WrapperJinterface.class.getDeclaredField("wrapperJinterface");
		field.setAccessible(true);
		field.set(null, engine);
		return engine;
	}

	/**
	 * Each call is recorded before super runs, so it is still recorded if the engine call throws.
	 */
	@Override public void callNativeDownloadProcess() { calls.add("download"); super.callNativeDownloadProcess(); }
	@Override public void callNativeForceStopDownload() { calls.add("stopDownload"); super.callNativeForceStopDownload(); }
	@Override public void callNativeUserInput(int cb, int index, int state) { calls.add("userInput:" + cb + "," + index + "," + state); super.callNativeUserInput(cb, index, state); }
	@Override public void nativeDefaultUserInput(String text) { calls.add("defaultUserInput:" + text); super.nativeDefaultUserInput(text); }
	@Override public void nativeInit() { calls.add("init"); super.nativeInit(); }
	@Override public void nativeResize(int width, int height) { calls.add("resize:" + width + "," + height); super.nativeResize(width, height); }
	@Override public void nativeRender() { calls.add("render"); super.nativeRender(); }
	@Override public void nativeKeyDown(int keyCode) { calls.add("keyDown:" + keyCode); super.nativeKeyDown(keyCode); }
	@Override public void nativeKeyUp(int keyCode) { calls.add("keyUp:" + keyCode); super.nativeKeyUp(keyCode); }
	@Override public void nativeResetPointCount() { calls.add("resetPointCount"); super.nativeResetPointCount(); }
	@Override public void nativeInAppPurchase(int itemNumber, String itemID) { calls.add("purchase:" + itemNumber + "," + itemID); super.nativeInAppPurchase(itemNumber, itemID); }
}
