// Stand-in for AdMob's app-open load listener (obfuscated name): a is the app's load callback.
package h.c.b.d.f.a;

import h.c.b.d.a.w.a;

public class ig2 {
    public final a.a_2 a;
    public final String adUnitId;

    public ig2(a.a_2 a, String adUnitId) {
        this.a = a;
        this.adUnitId = adUnitId;
    }
}
