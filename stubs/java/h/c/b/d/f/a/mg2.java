// Stand-in for AdMob's app-open content holder (obfuscated name): b is the full-screen callback.
package h.c.b.d.f.a;

import com.google.android.gms.ads.FullScreenContentCallback;

public class mg2 {
    public FullScreenContentCallback b;
}
