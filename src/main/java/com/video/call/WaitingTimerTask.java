/*
 * Each timer tick takes the activity's next waiting count on the timer thread and then posts to
 * the main handler. The posted work shows that count and, once it reaches waitingSeconds, opens
 * FakeVideoCall, sets userHangUp and ends the call.
 */
package com.video.call;

import android.content.Intent;

import com.dallano.videocall.CallActivity;
import com.dallano.videocall.FakeVideoCall;

import java.util.TimerTask;

/** Counts the seconds of waiting; when nobody came in waitingSeconds, a fake call takes over. */
public class WaitingTimerTask extends TimerTask {
    public final CallActivity activity;

    public WaitingTimerTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The post-increment means the first tick shows 0, so with waitingSeconds 2 the ticks show
        // 0, 1 and 2, and the handover comes on the third tick.
        int count = activity.waitingCount++;
        activity.handler.post(() -> {
            // A task that the activity has since replaced drops its ticks, so an old timer cannot
            // change the text or end a newer wait.
            if (activity.waitingTimerTask != this) {
                return;
            }
            activity.waitingTimeText.setText(String.valueOf(count));
            if (count >= activity.waitingSeconds) {
                activity.startActivity(new Intent(activity, FakeVideoCall.class));
                activity.userHangUp = true;
                activity.endCall();
            }
        });
    }
}
