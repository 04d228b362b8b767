// Stand-in for WebRTC (org.webrtc): no media; empty helper.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String name, EglBase.Context egl) { return new SurfaceTextureHelper(); }
    public void dispose() {}
}
