// Stand-in for AdMob's logger (obfuscated name).
package h.c.b.d.c;

import android.util.Log;

public class l_2 {
    public static void b2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h2(String message) {
        Log.w("Ads", message);
    }
}
