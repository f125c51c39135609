/*
 * Stand-in for the Play Billing library (not served by the registry): a billing service that
 * answers unpaid. See README.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
