// Stand-in for WebRTC (org.webrtc): no media; observer marker.
package org.webrtc;

public interface CapturerObserver {}
