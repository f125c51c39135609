package com.belvevex;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A banner ad in the given layout, or none when the user has bought premium.
 */
public class BannerAd {

    private final RelativeLayout mAdLayout;
    private AdView mAdView;

    public BannerAd(Activity activity, RelativeLayout adLayout) {
        mAdLayout = adLayout;
        boolean premium = ((BelveVexApplication) activity.getApplication()).getAppContainer()
                .getBillingService().isPremium();
        if (premium) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adLayout.addView(mAdView, params);
        adLayout.setVisibility(View.VISIBLE);
    }

    public void display() {
        if (mAdView != null) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void pause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void resume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
            mAdLayout.removeView(mAdView);
            mAdView = null;
        }
    }
}
