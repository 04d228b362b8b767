// Stand-in for WebRTC (org.webrtc): no media; sink marker.
package org.webrtc;

public interface VideoSink {}
