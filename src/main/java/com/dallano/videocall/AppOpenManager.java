/*
 * Shows a full-screen app-open ad when the app process comes to the foreground, and otherwise
 * requests one so it is ready for a later start. The constructor registers the manager for both
 * per-activity callbacks and the process lifecycle. The activity callbacks keep currentActivity
 * pointing at the latest started or resumed activity, which onStart passes to the ad when it
 * shows. loadAd stores the loaded ad in appOpenAd through loadCallback, and onStart reads that
 * field, so a show can only follow a load that finished during an earlier foreground.
 */
package com.dallano.videocall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.core.ui.AppOpenAdCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

import h.c.b.d.c.l_2;
import h.c.b.d.f.a.al2;
import h.c.b.d.f.a.bb;
import h.c.b.d.f.a.gl2;
import h.c.b.d.f.a.ig2;
import h.c.b.d.f.a.jk2;
import h.c.b.d.f.a.kg2;
import h.c.b.d.f.a.lk2;
import h.c.b.d.f.a.qk2;
import h.c.b.d.f.a.qn2;
import h.c.b.d.f.a.rn2;
import h.c.b.d.f.a.vk2;
import h.c.b.d.f.a.xl2;

public class AppOpenManager implements
        Application.ActivityLifecycleCallbacks, LifecycleObserver
{
    /**
     * Static, so every manager instance reads the same flag; onStart shows nothing while it is
     * true.
     */
    public static boolean isShowingAd;

    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observe the lifecycle of the whole app process
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** ActivityLifecycleCallback methods **/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, so onStart can find it null; the show path then
        // logs a warning and continues with null.
        currentActivity = null;
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /** Request an ad **/
    public void loadAd(){
        // Do not load ad if there is an unused ad.
        if (appOpenAd != null) {
            // Only one ad is held at a time: while appOpenAd is set, no new request is made.
            return;
        }

        // Kept in a field because the same callback object is passed into the request below.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        };

        qn2 builder = new qn2();
        builder.d.add("YOUR_TEST_DEVICE_ID");
        rn2 requestConfiguration = new rn2(builder);

        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull("YOUR_AD_UNIT_ID", "adUnitId cannot be null.");
        bb adapterCreator = new bb();
        try {
            lk2 adSize = lk2.i();
            vk2 client = gl2.j.b;
            // Builds the ad manager for the application context, then sets portrait orientation
            // and attaches loadCallback with the ad unit id, and only after both sends the
            // request.
            xl2 adManager = (xl2) new al2(client, application, adSize, "YOUR_AD_UNIT_ID", adapterCreator).b(application, false);
            adManager.B3(new qk2(AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT));
            adManager.u3(new ig2(loadCallback, "YOUR_AD_UNIT_ID"));
            adManager.I2(jk2.a(application, requestConfiguration));
        } catch (RemoteException e) {
            // A failed remote call is only logged; appOpenAd stays null, so the next onStart goes
            // to the else branch and calls loadAd again.
            l_2.b2("#007 Could not call remote method.", e);
        }
    }

    /** Shows the ad if one isn't already showing. **/
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);
            Activity activity = currentActivity;
            kg2 ad = (kg2) appOpenAd;
            // The full-screen callback is set on the ad before the show call, so it is in place
            // for the ad's events.
            ad.b.b = fullScreenContentCallback;
            if (activity == null) {
                l_2.h2("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                ad.a.P3(ObjectWrapper.wrap(activity), ad.b);
            } catch (RemoteException e) {
                l_2.b2("#007 Could not call remote method.", e);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }

        Log.d("AppOpenManager", "onStart");

    }
}
