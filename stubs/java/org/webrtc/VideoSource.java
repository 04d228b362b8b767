// Stand-in for WebRTC (org.webrtc): no media; source that is its own observer.
package org.webrtc;

public class VideoSource implements CapturerObserver {
    public CapturerObserver getCapturerObserver() { return this; }
    public void dispose() {}
}
