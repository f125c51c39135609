/*
 * Stand-in for Google Mobile Ads (not served by the registry): an ad service whose banners are a
 * plain placeholder. See README.
 */
package com.google.android.gms.ads;

/** The size of a banner, in density-independent pixels. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int mWidth;
    final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
