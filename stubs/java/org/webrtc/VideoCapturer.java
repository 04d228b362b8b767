// Stand-in for WebRTC (org.webrtc): no media; capturer contract.
package org.webrtc;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, android.content.Context ctx, CapturerObserver obs);
    void startCapture(int width, int height, int fps);
    void stopCapture();
    boolean isScreencast();
    void dispose();
}
