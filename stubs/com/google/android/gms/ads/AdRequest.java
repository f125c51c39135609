/*
 * Stand-in for Google Mobile Ads (not served by the registry): an ad service whose banners are a
 * plain placeholder. See README.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
