// Stand-in for AdMob's AdView under its public name: the obfuscated banner view h.c.b.d.a.i_2.
package com.google.android.gms.ads;

import android.content.Context;

import h.c.b.d.a.i_2;

public class AdView extends i_2 {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }
}
