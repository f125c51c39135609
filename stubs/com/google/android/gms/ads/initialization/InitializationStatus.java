/*
 * Stand-in for Google Mobile Ads (not served by the registry): an ad service that serves no ads.
 * See README.
 */
package com.google.android.gms.ads.initialization;

/** What the ad service reports once it has started. */
public interface InitializationStatus {
}
