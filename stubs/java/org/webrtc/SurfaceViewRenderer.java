// Stand-in for WebRTC (org.webrtc): no media; a plain dark View.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceViewRenderer extends View implements VideoSink {
    public SurfaceViewRenderer(Context ctx) { this(ctx, null); }

    public SurfaceViewRenderer(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        setBackgroundColor(0xFF263238);
    }

    public void init(EglBase.Context egl, RendererCommon.RendererEvents events) {}
    public void setScalingType(RendererCommon.ScalingType type) {}
    public void setZOrderMediaOverlay(boolean on) {}
    public void setEnableHardwareScaler(boolean on) {}
    public void release() {}
    /**
     * Flips the whole View, background included, while WebRTC mirrors only the frames it draws.
     */
    public void setMirror(boolean mirror) { setScaleX(mirror ? -1f : 1f); }
}
