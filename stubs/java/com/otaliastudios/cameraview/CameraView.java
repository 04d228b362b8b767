// Stand-in for CameraView: a plain View with no camera; it opens and closes with its lifecycle
// owner, and it holds its facing.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;

public class CameraView extends View implements LifecycleEventObserver {
    /**
     * FRONT by default here, while CameraView defaults to the back camera where the device has
     * one.
     */
    public Facing facing = Facing.FRONT;
    public boolean open;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_DESTROY is ignored here, while CameraView destroys itself on that event.
        if (event == Lifecycle.Event.ON_RESUME) {
            open = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            open = false;
        }
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    /** Whether a picture is being taken: never here. */
    public boolean isTakingPicture() {
        return false;
    }

    /** Whether a video is being taken: never here. */
    public boolean isTakingVideo() {
        return false;
    }

    public void destroy() {
        open = false;
    }
}
