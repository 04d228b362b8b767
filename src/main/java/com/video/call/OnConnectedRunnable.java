/*
 * UI-thread Runnable for the moment the call connects: it stops CallActivity's timers and removes
 * the waiting container with GONE.
 */
package com.video.call;

import android.view.View;

import com.dallano.videocall.CallActivity;

/** Connected: the wait ends. */
public class OnConnectedRunnable implements Runnable {
    public final CallActivity activity;

    public OnConnectedRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopTimers();
        activity.waitingContainer.setVisibility(View.GONE);
    }
}
