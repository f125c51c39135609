/*
 * Stand-in for Google Mobile Ads (not served by the registry): an ad service that serves no ads.
 * See README.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
