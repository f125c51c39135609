/*
 * Checks, under Robolectric, that BillingService trusts the billing service over the stored
 * premium flag. A true flag left under pref_buy_premium must be turned off at initialization when
 * the service reports no purchase. A buy attempt followed by a consume must also leave the app
 * unpaid.
 */
package com.belvevex.billing;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvevex.BelveVexApplication;
import com.belvevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {
    @Test
    public void premiumFollowsTheBillingServiceAndABuyAttemptStaysUnpaid() {
        BelveVexApplication app = (BelveVexApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String key = app.getString(R.string.pref_buy_premium);
        // a premium flag left in the preferences is checked against the service's purchases
        prefs.edit().putBoolean(key, true).commit();
        BillingService billing = app.getAppContainer().getBillingService();

        billing.initializeBillingService(app);
        assertFalse(billing.isPremium());
        // Reading with a default of true proves that false was written, since a missing key would
        // read as true.
        assertFalse(prefs.getBoolean(key, true));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        billing.purchaseRemoveAds(activity);
        billing.consumeRemoveAds(app);
        assertFalse(billing.isPremium());
        assertFalse(prefs.getBoolean(key, true));
    }
}
