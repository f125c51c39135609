/*
 * Wraps the Play Billing client to track one in-app product that removes ads, mirroring ownership
 * both in the in-memory isPremium flag and in a boolean in default shared preferences.
 * initializeBillingService must run first: it loads the cached flag, builds the client with a
 * purchase listener and starts the connection. A successful connection then asks the server for
 * owned purchases. purchaseRemoveAds and consumeRemoveAds use the same client, and the paths that
 * change ownership write through setPremiumInPreferences.
 */
package com.belvevex.billing

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.belvevex.R

class BillingService {
    companion object {
        private const val LOG_TAG_BILLING: String = "Billing"
        private const val REMOVE_ADS_SKU: String = "remove_ads"
    }

    /**
     * Callers read this as the current ownership; it starts false and holds the cached preference
     * value until a server query or purchase callback replaces it.
     */
    var isPremium: Boolean = false
    /**
     * Lateinit: any method that touches it before initializeBillingService runs throws
     * UninitializedPropertyAccessException, and consumeRemoveAds has no connection check, so it
     * relies on that call order alone.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Gates reloadPremiumFromServer and purchaseRemoveAds; becomes true only after a setup result
     * of OK and false again on disconnect.
     */
    private var isConnected = false

    init {
        Log.d(LOG_TAG_BILLING, "Initialized BillingService")
    }

    fun initializeBillingService(context: Context) {
        // Loaded before connecting so isPremium has the cached value at once, before the
        // asynchronous server query can overwrite it.
        loadPremiumFromPreferences(context)

        this.billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult, list ->
                Log.d(
                    LOG_TAG_BILLING,
                    "onPurchasesUpdated called with billingResult=$billingResult, list=$list"
                )

                // A cancelled or failed purchase flow returns here and leaves the stored flag
                // untouched.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.d(LOG_TAG_BILLING, "Billing result code was not OK, ignoring")
                    return@setListener
                }

                if (list == null) {
                    Log.d(LOG_TAG_BILLING, "List is null when billing code is OK!")
                    return@setListener
                }

                // Every purchase in PURCHASED state marks premium, whatever its product id; a
                // PENDING one is skipped here and only counts once a later update or reload sees
                // it as PURCHASED.
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        setPremiumInPreferences(true, context)

                        // Kickstart billing acknowledgment
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()

                            // The callback only logs, so a failed acknowledgment is not retried
                            // anywhere in this class.
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                                Log.d(
                                    LOG_TAG_BILLING,
                                    "onAcknowledgePurchaseResponse called with billingResult=" +
                                        "$billingResult"
                                )
                            }
                        }
                    }
                }
            }
            .build()

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(LOG_TAG_BILLING, "onBillingSetupFinished called with result=$billingResult")

                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true

                    // Runs only after the connection succeeds, because the server query needs a
                    // connected client.
                    reloadPremiumFromServer(context)
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(LOG_TAG_BILLING, "onBillingServiceDisconnected called")
                isConnected = false
            }
        })
    }

    fun reloadPremiumFromServer(context: Context) {
        // Returns without a query when not connected, so isPremium keeps its cached value.
        if (!this.isConnected) {
            Log.d(LOG_TAG_BILLING, "Not connected, not reloading from server")
            return
        }

        val queryPurchasesParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
            Log.d(LOG_TAG_BILLING, "Got billingResult=$billingResult, purchases=$purchasesList")

            // Stops at the first owned remove_ads purchase. Example: a list holding only a PENDING
            // remove_ads purchase matches nothing, so the flag is set to false.
            for (purchase in purchasesList) {
                if (purchase.products.contains(REMOVE_ADS_SKU)
                    && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Log.d(LOG_TAG_BILLING, "Found purchase for ads on server, setting premium to true")
                    setPremiumInPreferences(true, context)
                    return@queryPurchasesAsync
                }
            }

            // Also reached for an empty list, so having no purchases at all clears premium.
            Log.d(LOG_TAG_BILLING, "No purchase for ads on server, setting premium to false")
            setPremiumInPreferences(false, context)
        }
    }

    fun purchaseRemoveAds(activity: Activity) {
        // To buy the upgrade, there needs to be an active connection
        if (!this.isConnected) {
            Log.d(LOG_TAG_BILLING, "Not connected, not purchasing from server")
            return
        }

        Log.d(LOG_TAG_BILLING, "purchaseRemoveAds called, querying product details...")
        val queryProductDetailsParams = QueryProductDetailsParams
            .newBuilder()
            .setProductList(
                ImmutableList.of(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(REMOVE_ADS_SKU)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
            .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, list ->
            Log.d(LOG_TAG_BILLING, "Got response=${billingResult}, products=${list}")

            // Exactly one product is expected because one id was queried; an empty list, such as
            // for an id the store doesn't know, aborts without launching checkout.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || list.size != 1) {
                Log.e(
                    LOG_TAG_BILLING,
                    "Couldn't query product details, got error=${billingResult.debugMessage}")
                return@queryProductDetailsAsync
            }

            // Starting the checkout flow
            val productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(list[0])
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // The outcome of checkout arrives through the listener set in
            // initializeBillingService, not here.
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
   }

    /**
     * Consuming removes ownership so the product can be bought again; the flag is cleared only
     * when the store reports OK for the consume.
     */
    fun consumeRemoveAds(context: Context) {
        val queryPurchasesParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
            for (purchase in purchasesList) {
                if (purchase.products.contains(REMOVE_ADS_SKU)
                    && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Log.d(LOG_TAG_BILLING, "Consuming purchase!")

                    val consumeParam = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                    // One consume call is made per matching purchase, and each one that succeeds
                    // writes false.
                    billingClient.consumeAsync(consumeParam) { consumeResult, string ->
                        Log.d(
                            LOG_TAG_BILLING,
                            "onConsumeResponse called with consumeResult=$consumeResult")

                        if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            setPremiumInPreferences(false, context)
                        }
                    }
                }
            }
        }
    }

    private fun loadPremiumFromPreferences(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults to false when the key has never been written.
        val premiumPurchased = preferences.getBoolean(context.getString(R.string.pref_buy_premium), false)

        Log.d(LOG_TAG_BILLING, "Computed isPremium=$premiumPurchased from preferences")
        this.isPremium = premiumPurchased
    }

    /**
     * Updates memory first, then persists; apply() writes to disk asynchronously, so isPremium is
     * already current before the write completes.
     */
    private fun setPremiumInPreferences(premiumPurchased: Boolean, context: Context) {
        Log.d(LOG_TAG_BILLING, "Setting isPremium=$premiumPurchased in preferences")
        this.isPremium = premiumPurchased

        PreferenceManager
            .getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(context.getString(R.string.pref_buy_premium), premiumPurchased)
            .apply()
    }
}
