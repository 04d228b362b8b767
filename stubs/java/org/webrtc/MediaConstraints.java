// Stand-in for WebRTC (org.webrtc): no media; empty constraints.
package org.webrtc;

public class MediaConstraints {}
