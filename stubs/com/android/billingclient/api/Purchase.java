// Stand-in for Google Play Billing 3, which Maven Central does not serve (see README).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Play Billing's purchase (see BillingClient): made only by the test hook. */
public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private static final Map<String, Purchase> BY_TOKEN = new ConcurrentHashMap<>();

    private final String orderId;
    private final String sku;
    private final String token;
    volatile boolean acknowledged;
    volatile boolean consumed;

    Purchase(String orderId, String sku, String token) {
        this.orderId = orderId;
        this.sku = sku;
        this.token = token;
        BY_TOKEN.put(token, this);
    }

    static Purchase byToken(String token) {
        return BY_TOKEN.get(token);
    }

    static List<Purchase> owned() {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : BY_TOKEN.values()) {
            if (!purchase.consumed) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    /**
     * This stub always reports PURCHASED, whereas Play Billing reports each purchase's actual
     * state, which can also be pending.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** Stand-in only: whether the store has consumed this purchase. */
    public boolean isConsumed() {
        return consumed;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
