// Stand-in for AdMob's app-open load listener (obfuscated name): a is the app's load callback.
package h.c.b.d.f.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class ig2 {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public final String adUnitId;

    public ig2(AppOpenAd.AppOpenAdLoadCallback a, String adUnitId) {
        this.a = a;
        this.adUnitId = adUnitId;
    }
}
