/*
 * UI-thread Runnable that gives the local preview new layout params, a fixed 100 by 140 dp box
 * pinned to the top and end edges of its RelativeLayout parent.
 */
package com.video.call;

import android.widget.RelativeLayout;

import com.dallano.videocall.CallActivity;

/** Connected: the local preview moves from the full screen to the top right corner. */
public class OnConnectedLayoutRunnable implements Runnable {
    public final CallActivity activity;

    public OnConnectedLayoutRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.dpToPx(100), activity.dpToPx(140));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        // Margins are left, top, right, bottom: 80 dp from the top and 16 dp on the right.
        params.setMargins(0, activity.dpToPx(80), activity.dpToPx(16), 0);
        // Replacing the params is what takes the preview out of its full-screen size.
        activity.localRenderer.setLayoutParams(params);
    }
}
