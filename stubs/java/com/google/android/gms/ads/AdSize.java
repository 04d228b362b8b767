// Stand-in for AdMob's AdSize under its public name; j is the banner.
package com.google.android.gms.ads;

import h.c.b.d.a.g_2;

public class AdSize extends g_2 {
    public static final g_2 j = f;

    public AdSize(int width, int height) {
        super(width, height);
    }
}
