// Stand-in for WebRTC (org.webrtc): no media; audio track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) { super(id); }
}
