// Stand-in for WebRTC (org.webrtc): no media; empty factory.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context egl) {}
}
