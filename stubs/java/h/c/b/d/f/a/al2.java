// Stand-in for AdMob's ad manager factory (obfuscated name): b makes the app-open ad manager.
package h.c.b.d.f.a;

import android.content.Context;

public class al2 {
    public final String adUnitId;

    public al2(vk2 client, Context context, lk2 adSize, String adUnitId, bb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new xl2(adUnitId);
    }
}
