package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener; with no ad network here no event ever comes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
