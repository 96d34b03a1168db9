/*
 * Holds one process-wide record of the running app, created when the class loads. Each setter
 * stores its argument as given, and each getter returns null until its setter has run.
 */
package com.daldavel.wrapper;

import android.content.res.AssetManager;

/**
 * What the wrapper knows of the running app: its package, whether it runs, its APK and its assets.
 */
public class WrapperData {

	public static final String GAME_ASSETS_PATH = "game";
	public static final String RES_NAME_APPEND = ".png";

	private static WrapperData wrapperData = new WrapperData();

	public static WrapperData getInstance() {
		return wrapperData;
	}

	private String packageName;
	private boolean appRunning;
	private String apkFilePath;
	private AssetManager assetManager;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setAppRunning(boolean appRunning) {
		this.appRunning = appRunning;
	}

	public void setApkFilePath(String apkFilePath) {
		this.apkFilePath = apkFilePath;
	}

	public void setAssetManager(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}
}
