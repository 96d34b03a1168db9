/*
 * Forwards key codes to the engine through WrapperJinterface's native calls unless holdEvent is
 * set. Events that arrive while held are dropped, not queued.
 */
package com.daldavel.wrapper;

/**
 * Hands the activity's key events to the engine, except while they are held.
 */
public class WrapperEventHandler {

	private static WrapperEventHandler wrapperEventHandler = new WrapperEventHandler();

	public static WrapperEventHandler getInstance() {
		return wrapperEventHandler;
	}

	private boolean holdEvent = false;

	public void setHoldEvent(boolean hold) {
		holdEvent = hold;
	}

	public void ResetPointCount() {
		WrapperJinterface.getInstance().nativeResetPointCount();
	}

	/**
	 * Only sets the shared flag; nothing here shows or hides a panel.
	 */
	public void setShowInputControls(boolean show) {
		WrapperJinterface.IsShowInputControls = show;
	}

	public void getKeyDown(int keyCode) {
		if (!holdEvent)
			WrapperJinterface.getInstance().nativeKeyDown(keyCode);
	}

	public void getKeyUp(int keyCode) {
		if (!holdEvent)
			WrapperJinterface.getInstance().nativeKeyUp(keyCode);
	}
}
