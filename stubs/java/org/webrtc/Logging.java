// Stand-in for WebRTC (org.webrtc): no media; forwards to android.util.Log.
package org.webrtc;

public class Logging {
    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
}
