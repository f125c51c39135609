/*
 * Stand-in for the Play Billing library (not served by the registry): a billing service that
 * answers unpaid. See README.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    final String mProductId;
    final String mProductType;

    ProductDetails(String productId, String productType) {
        mProductId = productId;
        mProductType = productType;
    }

    @Override
    public String toString() {
        return "ProductDetails(" + mProductId + ", " + mProductType + ")";
    }
}
