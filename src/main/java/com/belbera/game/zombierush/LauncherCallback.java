/*
 * Abstract callback with a static instance slot; subclasses supply the billing action and price
 * and description text for each SKU.
 */
package com.belbera.game.zombierush;

public abstract class LauncherCallback {
	public static LauncherCallback instance;

	public abstract void billingButtonPressed(String productId);

	// Localization
	public abstract String getSkuPrice(String sku);
	public abstract String getSkuDescription(String sku);
}
