// Stand-in for WebRTC (org.webrtc): no media; camera list contract.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();
    boolean isFrontFacing(String name);
    CameraVideoCapturer createCapturer(String name, CameraVideoCapturer.CameraEventsHandler events);
}
