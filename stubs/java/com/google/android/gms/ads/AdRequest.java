// Stand-in for AdMob's AdRequest under its public name.
package com.google.android.gms.ads;

import h.c.b.d.a.f_2;

public class AdRequest extends f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends f_2.a {
    }
}
