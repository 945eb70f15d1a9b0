// Stand-in for Google Play Billing 3, which Maven Central does not serve (see README).
package com.android.billingclient.api;

/** Stand-in for Play Billing's result (see BillingClient). */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
