// Stand-in for Facebook Audience Network's banner: no network; a load shows a plain "Ad" box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public boolean loaded, destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Unlike the library's loadAd, which fetches an ad over the network and reports to a listener,
     * this sets loaded at once and draws a blue "Ad" box. Its minimum height is the size's dp
     * height in pixels, so 50 dp at density 2 gives 100 px.
     */
    public void loadAd() {
        loaded = true;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1877F2);
        setMinHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * Only records the call; nothing is released.
     */
    public void destroy() {
        destroyed = true;
    }
}
