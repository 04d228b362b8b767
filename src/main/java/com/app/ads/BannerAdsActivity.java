/*
 * Base activity that fills a given container with one banner, an AdMob or a Facebook view,
 * depending on the provider Utils.getAdProvider derives from the configured banner id. The created
 * view is kept in a field so the lifecycle methods can pause, resume and destroy it. loadBannerAds
 * reads Utils.adsModel, which DallaNoMainActivity sets once the ads configuration arrives.
 */
package com.app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dallano.videocall.Utils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/** A screen with a banner of the provider that the banner id names; the banner goes with it. */
public class BannerAdsActivity extends AppCompatActivity {
    public com.google.android.gms.ads.AdView bannerAdView;
    public AdView facebookAdView;

    public void loadBannerAds(LinearLayout container, Activity activity) {
        // As on the other screens, an ad that can't be set up is only printed.
        try {
            // Without a network the container is left untouched.
            if (Utils.isNetworkAvailable(activity)) {
                // Cleared before the provider check, so an id whose provider matches neither type
                // leaves the container empty; a null adsModel or id throws inside the try and is
                // only printed.
                container.removeAllViews();
                String bannerId = Utils.adsModel.getBanner_ads();
                String bannerType = Utils.getAdProvider(bannerId);
                if (bannerType.equals(Utils.admobType)) {
                    bannerAdView = new com.google.android.gms.ads.AdView(activity);
                    bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bannerAdView.setAdUnitId(bannerId);
                    container.addView(bannerAdView);
                    // Size and unit id are set before the request, as the AdMob view requires both
                    // before loadAd.
                    bannerAdView.loadAd(new AdRequest.Builder().build());
                } else if (bannerType.equals(Utils.facebookType)) {
                    facebookAdView = new AdView(activity, bannerId, AdSize.BANNER_HEIGHT_50);
                    container.addView(facebookAdView);
                    facebookAdView.loadAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Only the AdMob view is paused and resumed here; the Facebook view is only destroyed.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        // The banner pauses before the activity does, and resumes only after super.onResume has
        // made the activity active again.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Whichever provider view loadBannerAds last made is released before the activity goes.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
