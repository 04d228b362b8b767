/*
 * UI-thread Runnable that shows or hides CallActivity's progress container from the flag it was
 * built with; connected uses GONE, so the container also gives up its space.
 */
package com.video.call;

import android.view.View;

import com.dallano.videocall.CallActivity;

/** The progress shows until the call is connected. */
public class ConnectionStateRunnable implements Runnable {
    public final CallActivity activity;
    public final boolean connected;

    public ConnectionStateRunnable(CallActivity activity, boolean connected) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public void run() {
        activity.progressContainer.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
