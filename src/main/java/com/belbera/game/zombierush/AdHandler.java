/*
 * Declares three void callbacks for a platform class to implement; showAds takes one boolean flag.
 */
package com.belbera.game.zombierush;

public interface AdHandler {
	public void showAds(boolean show);
	public void doPay();
	public void processPurchases();
}
