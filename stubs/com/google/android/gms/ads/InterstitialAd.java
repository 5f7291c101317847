package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial. There is no ad network here, so a load never
 * fills, isLoaded() stays false and show() has nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped, so onAdClosed is never called; the library calls it when a shown
     * interstitial is closed.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Fixed at false here; in the library it turns true once a loadAd call has filled.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
