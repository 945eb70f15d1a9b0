package com.belbera.game.zombierush.beans;

/**
 * A price: an amount in a currency, 1 for coins and 2 for dollars (see User.canPay).
 */
public class Money {
    private long amount;
    private int currency;

    /**
     * Amount and currency are stored as given; neither is checked here.
     */
    public Money(long amount, int currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public long getAmount() {
        return amount;
    }

    public int getCurrency() {
        return currency;
    }
}
