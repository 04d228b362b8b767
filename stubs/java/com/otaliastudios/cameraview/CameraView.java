// Stand-in for CameraView: a plain View with no camera; it opens and closes with its lifecycle
// owner, and k holds its facing.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import h.g.a.l.d;

public class CameraView extends View implements LifecycleEventObserver {
    public final Engine k = new Engine();
    public boolean open;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            open = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            open = false;
        }
    }

    public void setFacing(d facing) {
        k.facing = facing;
    }

    public void destroy() {
        open = false;
    }

    public static class Engine {
        public d facing = d.FRONT;

        /** Whether a picture is being taken: never here. */
        public boolean M() {
            return false;
        }

        /** Whether a video is being taken: never here. */
        public boolean N() {
            return false;
        }

        public d k() {
            return facing;
        }
    }
}
