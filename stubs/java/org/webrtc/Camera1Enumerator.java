// Stand-in for WebRTC (org.webrtc): no media; fake "front" and "back" cameras.
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean toTexture) {}

    public String[] getDeviceNames() { return new String[] {"front", "back"}; }
    public boolean isFrontFacing(String name) { return "front".equals(name); }

    public CameraVideoCapturer createCapturer(String name, CameraVideoCapturer.CameraEventsHandler events) {
        return new Capturer(name);
    }

    public static class Capturer implements CameraVideoCapturer {
        public String device;
        public boolean started;
        public boolean disposed;

        Capturer(String device) { this.device = device; }

        public void initialize(SurfaceTextureHelper helper, android.content.Context ctx, CapturerObserver obs) {}
        public void startCapture(int width, int height, int fps) { started = true; }
        public void stopCapture() { started = false; }
        public boolean isScreencast() { return false; }
        public void dispose() { disposed = true; }
        /**
         * Swaps at once and never calls the handler, while WebRTC switches asynchronously and
         * reports done or error to the handler.
         */
        public void switchCamera(CameraSwitchHandler handler) { device = "front".equals(device) ? "back" : "front"; }
    }
}
