/*
 * Application entry point: installs MultiDex as soon as the base context is attached, then in
 * onCreate publishes itself through the static instance field and starts the ad SDKs, the app-open
 * ad manager and OneSignal push setup.
 */
package com.dallano.videocall;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

public class DallaNo extends MultiDexApplication  {

    public static DallaNo instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance =this;
        // Initialize Facebook Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Initialize the AdMob app
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // No reference is kept here; the constructor registers the manager with the application
        // and the process lifecycle, which hold it.
        new AppOpenManager(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }


}
