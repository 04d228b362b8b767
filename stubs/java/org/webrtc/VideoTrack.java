// Stand-in for WebRTC (org.webrtc): no media; video track keeping its sinks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    public final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) { super(id); }
    public void addSink(VideoSink sink) { sinks.add(sink); }
}
