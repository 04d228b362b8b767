// Stand-in for Facebook Audience Network's SDK start: records that it ran.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    /**
     * Only sets the flag, whereas the library's initialize starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
