/*
 * Sets the banner and rectangle ids that StandInServers hands out, then starts the app and a call.
 * It reads the first child of the linearAdsBanner container on the profile, settings, call and
 * fake-call screens, and checks which provider's view each one holds, if any.
 */
package com.dallano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServers;

/** Each screen's banner comes from the provider that the API's ids name. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The banners of the profile, settings, call and fake-call screens, with the API serving these ids. */
    public View[] banners(String banner, String rectangle) throws Exception {
        StandInServers.bannerAds = banner;
        StandInServers.rectangleAds = rectangle;
        AppHost.start(true);
        // Clearing the first-run flag keeps the launch on the main screen instead of moving on to
        // the profile form.
        AppHost.app().getSharedPreferences(Utils.prefsName, 0).edit().putBoolean(Utils.prefIsFirst, false).commit();
        AppHost.launchLoaded();
        CallActivity call = (CallActivity) AppHost.start(new Intent(AppHost.app(), CallActivity.class));
        // Waiting for a room name makes sure the call screen has reached the signalling server
        // before its banner is read.
        AppHost.await(() -> !call.signallingClient.roomName.isEmpty());
        View[] banners = new View[4];
        // A null entry stands for the call screen that is already running, so it is used as it is
        // and not started a second time.
        Class<?>[] screens = {UserProfileActivity.class, SettingsActivity.class, null, FakeVideoCall.class};
        for (int i = 0; i < 4; i++) {
            Activity screen = screens[i] == null ? call : AppHost.start(new Intent(AppHost.app(), screens[i]));
            ViewGroup container = screen.findViewById(R.id.linearAdsBanner);
            // An empty container gives null, which is what emptyIdsGiveNoBanner expects on every
            // screen.
            banners[i] = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        }
        return banners;
    }

    @Test
    public void admobBannersLoadPauseAndGoWithTheirScreen() throws Exception {
        // An id in the ca-app-pub- form makes all four screens show a loaded AdMob view.
        View[] banners = banners("ca-app-pub-1/2", "3_4");
        for (View banner : banners) {
            assertTrue(((com.google.android.gms.ads.AdView) banner).loaded);
        }
        // The banner's context is the settings activity, which is the key under which
        // AppHost.screens keeps its controller.
        Activity settings = (Activity) banners[1].getContext();
        AppHost.screens.get(settings).pause();
        assertTrue(((com.google.android.gms.ads.AdView) banners[1]).paused);
        // AppHost.destroy runs pause, stop and destroy, and the check after it shows the banner
        // was destroyed along with its screen.
        AppHost.destroy(settings);
        assertTrue(((com.google.android.gms.ads.AdView) banners[1]).destroyed);
    }

    @Test
    public void facebookIdsGiveFacebookBanners() throws Exception {
        View[] banners = banners("1_2", "3_4");
        // The profile screen uses the rectangle id and settings uses the banner id; the call and
        // fake-call banners are only checked to have loaded.
        assertEquals("3_4", ((AdView) banners[0]).placementId);
        assertEquals("1_2", ((AdView) banners[1]).placementId);
        assertTrue(((AdView) banners[2]).loaded);
        assertTrue(((AdView) banners[3]).loaded);
    }

    @Test
    public void emptyIdsGiveNoBanner() throws Exception {
        for (View banner : banners("", "")) {
            assertEquals(null, banner);
        }
    }
}
