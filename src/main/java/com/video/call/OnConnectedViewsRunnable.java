/*
 * UI-thread Runnable that reveals the remote video and the top and bottom control bars once
 * connected; it touches views, so it must run on the UI thread.
 */
package com.video.call;

import android.view.View;

import com.dallano.videocall.CallActivity;

/** Connected: the other side's video and the controls show. */
public class OnConnectedViewsRunnable implements Runnable {
    public final CallActivity activity;

    public OnConnectedViewsRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.remoteRenderer.setVisibility(View.VISIBLE);
        activity.topContainer.setVisibility(View.VISIBLE);
        activity.bottomContainer.setVisibility(View.VISIBLE);
    }
}
