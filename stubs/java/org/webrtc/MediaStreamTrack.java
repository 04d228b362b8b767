// Stand-in for WebRTC (org.webrtc): no media; track id and enabled flag.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;

    public MediaStreamTrack(String id) { this.id = id; }

    public String id() { return id; }
    public boolean enabled() { return enabled; }

    public boolean setEnabled(boolean on) {
        enabled = on;
        return true;
    }
}
