// Stand-in for WebRTC (org.webrtc): no media; EGL stand-in.
package org.webrtc;

public class EglBase {
    public static class Context {}

    public boolean released;

    public static EglBase create() { return new EglBase(); }
    public Context getEglBaseContext() { return new Context(); }
    public void release() { released = true; }
}
