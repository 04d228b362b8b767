// Stand-in for AdMob's loaded app-open ad (obfuscated name): showing it reports shown and then
// dismissed to the full-screen callback held in b.b.
package h.c.b.d.f.a;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;

public class kg2 extends AppOpenAd {
    public final kg2 a = this;
    public final mg2 b = new mg2();
    /** Shows so far, for the host to see. */
    public static int shows;

    /** Shows. */
    public void P3(ObjectWrapper<Activity> activity, mg2 content) throws RemoteException {
        shows++;
        content.b.onAdShowedFullScreenContent();
        content.b.onAdDismissedFullScreenContent();
    }
}
