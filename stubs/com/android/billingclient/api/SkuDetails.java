// Stand-in for Google Play Billing 3, which Maven Central does not serve (see README).
package com.android.billingclient.api;

/** Stand-in for Play Billing's SKU details (see BillingClient); the stand-in store lists none. */
public class SkuDetails {
    private final String sku;
    private final String description;
    private final String price;

    SkuDetails(String sku, String description, String price) {
        this.sku = sku;
        this.description = description;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
