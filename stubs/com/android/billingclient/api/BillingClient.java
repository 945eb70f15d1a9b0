// Stand-in for Google Play Billing 3, which Maven Central does not serve (see README).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing 3 (not served by Maven Central): a local store that has no
 * products and never charges. It connects, lists no SKU details, answers every billing flow as
 * cancelled and owns no purchases; only a test's own call to {@link #completePurchaseForTest}
 * delivers a purchased purchase, as the store would, through the client's listener; it stays
 * owned (listed by queryPurchases) until consumed.
 */
public abstract class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static StandInClient lastBuilt;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the store completes a purchase of the given product for the last built client. */
    public static Purchase completePurchaseForTest(String sku) {
        Purchase purchase = new Purchase("GPA." + UUID.randomUUID(), sku, UUID.randomUUID().toString());
        lastBuilt.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        return purchase;
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            lastBuilt = new StandInClient(listener);
            return lastBuilt;
        }
    }

    private static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener listener;

        StandInClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        }

        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
        }

        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
            listener.onPurchasesUpdated(result, null);
            return result;
        }

        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            // An unknown token throws NullPointerException here, where Play Billing answers with
            // an error result.
            Purchase purchase = Purchase.byToken(params.purchaseToken);
            purchase.consumed = true;
            listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
        }

        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            Purchase.byToken(params.purchaseToken).acknowledged = true;
            listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
        }

        /**
         * The type is ignored and every unconsumed purchase is listed; Play Billing lists only
         * purchases of that type.
         */
        @Override public Purchase.PurchasesResult queryPurchases(String skuType) {
            return new Purchase.PurchasesResult(Purchase.owned());
        }
    }
}
