// Stand-in for WebRTC (org.webrtc): no media; a named set of tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    private final String id;

    public MediaStream(String id) { this.id = id; }

    public boolean addTrack(VideoTrack t) { return videoTracks.add(t); }
    public boolean addTrack(AudioTrack t) { return audioTracks.add(t); }
    public String getId() { return id; }
}
