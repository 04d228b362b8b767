// Stand-in for AdMob's app-open ad and its load callback.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static abstract class AppOpenAdLoadCallback {
        /** Told of a loaded ad. */
        public void onAdLoaded(AppOpenAd ad) {
        }
    }
}
