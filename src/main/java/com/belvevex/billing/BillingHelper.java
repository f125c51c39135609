/*
 * Holds static in-app billing state shared across the process: one IabHelper, the last queried
 * Inventory and a premium flag. createAndSetupIab first loads the premium flag cached in default
 * SharedPreferences. If no helper exists yet, it creates one and starts asynchronous setup. When
 * setup succeeds, an inventory query runs, and if that query succeeds, setPremium records whether
 * the remove-ads SKU has been bought, both in memory and in preferences. Until these callbacks
 * finish, the getters return the cached flag and a null or stale inventory. dispose drops the
 * helper so the next setup call builds a new one.
 */
package com.belvevex.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belvevex.R;
import com.belvevex.billing.util.IabHelper;
import com.belvevex.billing.util.IabResult;
import com.belvevex.billing.util.Inventory;

public class BillingHelper {
  private static String LOG_TAG = "BillingHelper";

  private static IabHelper mHelper;

  private static Inventory mInventory;
  private static boolean mIsPremium;

  private static void setupInAppBilling(final Context context) {
    // Fetch the premium flag from preferences first;
    // the inventory query updates it later
    mIsPremium = getPremiumFromPreferences(context);

    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    // Later calls skip creating the helper and querying, but they still reload the premium flag
    // from preferences.
    if (mHelper == null) {
      mHelper = new IabHelper(context, base64EncodedPublicKey);
      mHelper.enableDebugLogging(true);

      Log.d(LOG_TAG, "Starting in-app billing setup");
      mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
          // On failure no query runs, so both the cached premium flag and the current inventory
          // stay as they are.
          if (!result.isSuccess()) {
            Log.d(LOG_TAG, "Problem setting up In-app Billing: " + result);
          } else if (mHelper == null) {
            // Return if billing service was disposed
            return;
          } else {
            Log.d(LOG_TAG, "In-app billing successfully setup. Starting inventory query...");
            IabHelper.QueryInventoryFinishedListener
              queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
              @Override
              public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // The inventory is stored even when the query fails, so getInventory returns
                // whatever this callback received.
                mInventory = inventory;
                if (result.isFailure()) {
                  Log.d(LOG_TAG, "Couldn't query inventory: " + result);
                } else {
                  // The Context passed to setup is held by this callback until the query finishes.
                  boolean containsPremium = inventory.hasPurchase(
                    context.getString(R.string.sku_remove_ads));

                  Log.d(LOG_TAG, "Inventory contains premium? " + containsPremium);

                  // Writing through setPremium keeps the stored preference in step, so the next
                  // launch starts with the same answer.
                  setPremium(context, containsPremium);
                }
              }
            };
            try {
              mHelper.queryInventoryAsync(queryInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
              Log.d(LOG_TAG, "Error querying inventory. Another async operation in progress.");
            }
          }
        }
      });
    } else {
      Log.d(LOG_TAG, "No need to setup in-app billing, IabHelper already exists");
    }
  }

  private static boolean getPremiumFromPreferences(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    return preferences.getBoolean(context.getString(R.string.pref_buy_premium), false);
  }

  /**
   * The in-memory flag changes at once, while apply writes the preference asynchronously.
   */
  public static void setPremium(Context context, boolean isPremium) {
    mIsPremium = isPremium;

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(context.getString(R.string.pref_buy_premium), isPremium);
    editor.apply();
  }

  public static void createAndSetupIab(Context context) {
    setupInAppBilling(context);
  }

  public static IabHelper getIabHelper() {
    return mHelper;
  }

  /**
   * Returns false before any setup call, because the static flag defaults to false.
   */
  public static boolean isPremiumEnabled() {
    return mIsPremium;
  }

  public static Inventory getInventory() {
    return mInventory;
  }

  /**
   * Setting mHelper to null also makes a pending setup callback return early at its mHelper ==
   * null check.
   */
  public static void dispose() {
    if (mHelper != null) {
      mHelper.disposeWhenFinished();
      mHelper = null;
    }
  }
}
