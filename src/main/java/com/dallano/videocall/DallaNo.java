package com.dallano.videocall;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import h.c.b.d.a.b0.b;
import h.c.b.d.a.b0.c;
import h.c.b.d.a.q_2;
import h.f.p2;

/**
 * Application entry point; instance stays null until onCreate runs.
 */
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
        q_2.p(this, new c() {
            @Override
            public void a(b initializationStatus) {

            }
        });

        // The constructor registers itself, so the object need not be kept.
        new AppOpenManager(this);
        p2.x(this);
        p2.K("YOUR_ONESIGNAL_APP_ID");
    }


}
