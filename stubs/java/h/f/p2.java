// Stand-in for OneSignal (obfuscated name): records its start and app id.
package h.f;

import android.content.Context;

public class p2 {
    public static Context context;
    public static String appId;

    /** Starts the SDK. */
    public static void x(Context context) {
        p2.context = context;
    }

    /** Sets the app id. */
    public static void K(String appId) {
        p2.appId = appId;
    }
}
