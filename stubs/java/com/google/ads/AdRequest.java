/* Stand-in for the AdMob SDK (com.google.ads): an ad request, never sent; see README. */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** A request that is never sent has no use for its test devices. */
	public void addTestDevice(String device) {
	}
}
