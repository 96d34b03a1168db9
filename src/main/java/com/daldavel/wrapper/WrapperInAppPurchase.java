package com.daldavel.wrapper;

/**
 * The item that runInAppPurchase asked for; WrapperRenderer.InappPurchase hands it to the engine.
 */
public class WrapperInAppPurchase {

	private static WrapperInAppPurchase wrapperInAppPurchase = new WrapperInAppPurchase();

	public static WrapperInAppPurchase getInstance() {
		return wrapperInAppPurchase;
	}

	/**
	 * Package-private so WrapperRenderer.InappPurchase can read the item and clear itemID. A null
	 * itemID means no request is pending.
	 */
	int itemNumber;
	String itemID;

	public void setItemNumber(int itemNumber) {
		this.itemNumber = itemNumber;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}
}
