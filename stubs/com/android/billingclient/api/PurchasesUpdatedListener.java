// Stand-in for Google Play Billing 3, which Maven Central does not serve (see README).
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's listener (see BillingClient). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
