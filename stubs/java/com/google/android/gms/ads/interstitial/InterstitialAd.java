// Stand-in for AdMob's interstitial ad type; only held, never loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
