package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request: it carries nothing, as there is no ad network here.
 */
public class AdRequest {

    public static class Builder {

        /**
         * This Builder has no setters such as addKeyword, so every request is the same empty one.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
