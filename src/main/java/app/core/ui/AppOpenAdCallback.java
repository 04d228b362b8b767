/*
 * Ties an app-open ad's full-screen lifecycle to AppOpenManager's shared state: the static
 * isShowingAd flag is raised when the ad shows, and when it is dismissed the spent ad is dropped
 * and a new one requested.
 */
package app.core.ui;

import com.dallano.videocall.AppOpenManager;
import com.google.android.gms.ads.FullScreenContentCallback;

/** While the app-open ad shows, no other is shown; once it goes, the next one loads. */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before loadAd, so the dismissed ad is no longer held as the current one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
