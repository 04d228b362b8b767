// Stand-in for AdMob's banner view (obfuscated name): no network; a load shows a plain "Ad" box.
package h.c.b.d.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class i_2 extends TextView {
    public g_2 adSize;
    public String adUnitId;
    public boolean loaded, paused, destroyed;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads: the placeholder shows at once. */
    public void b(f_2 request) {
        loaded = true;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFC107);
        setMinHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /** Destroy. */
    public void a() {
        destroyed = true;
    }

    /** Pause. */
    public void c() {
        paused = true;
    }

    /** Resume. */
    public void d() {
        paused = false;
    }
}
