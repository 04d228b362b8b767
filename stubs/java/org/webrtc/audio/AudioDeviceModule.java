// Stand-in for WebRTC (org.webrtc): no media; device marker.
package org.webrtc.audio;

public interface AudioDeviceModule {}
