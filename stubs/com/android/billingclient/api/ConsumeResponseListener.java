// Stand-in for Google Play Billing 3, which Maven Central does not serve (see README).
package com.android.billingclient.api;

/** Stand-in for Play Billing's listener (see BillingClient). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
