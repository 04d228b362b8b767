// Stand-in for AdMob's ad request parcel (obfuscated name).
package h.c.b.d.f.a;

import android.content.Context;

public class jk2 {
    public static jk2 a(Context context, rn2 configuration) {
        return new jk2();
    }
}
