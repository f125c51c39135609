/*
 * Stand-in for the Play Billing library (not served by the registry): a billing service that
 * answers unpaid. See README.
 */
package com.android.billingclient.api;

import java.util.List;

/** A purchase as the billing service reports it; this stand-in's service owns none. */
public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final List<String> mProducts;
    private final int mPurchaseState;
    private final String mPurchaseToken;
    private final boolean mAcknowledged;

    Purchase(List<String> products, int purchaseState, String purchaseToken, boolean acknowledged) {
        mProducts = products;
        mPurchaseState = purchaseState;
        mPurchaseToken = purchaseToken;
        mAcknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return mProducts;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }
}
