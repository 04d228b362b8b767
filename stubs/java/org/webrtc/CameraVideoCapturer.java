// Stand-in for WebRTC (org.webrtc): no media; camera capturer contract.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraSwitchHandler {}
    interface CameraEventsHandler {}

    void switchCamera(CameraSwitchHandler handler);
}
