// Stand-in for WebRTC (org.webrtc): no media; empty source.
package org.webrtc;

public class AudioSource {
    public void dispose() {}
}
