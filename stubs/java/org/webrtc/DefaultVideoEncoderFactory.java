// Stand-in for WebRTC (org.webrtc): no media; empty factory.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context egl, boolean vp8, boolean h264) {}
}
