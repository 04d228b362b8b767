/*
 * Timer task that derives the elapsed call time from a start timestamp kept on CallActivity,
 * stamping it on the first run, and posts the mm:ss text through the activity's handler.
 */
package com.video.call;

import com.dallano.videocall.CallActivity;

import java.util.Locale;
import java.util.TimerTask;

/** Shows the time since the call connected, as mm:ss. */
public class CallDurationTimerTask extends TimerTask {
    public final CallActivity activity;

    public CallDurationTimerTask(CallActivity activity) {
        this.activity = activity;
    }

    public static String format(long seconds) {
        // Minutes are not wrapped into hours: 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void run() {
        // Zero means not yet started, so the first run stamps the start and shows 00:00.
        if (activity.callStartTime == 0) {
            activity.callStartTime = System.currentTimeMillis();
        }
        String text = format((System.currentTimeMillis() - activity.callStartTime) / 1000);
        activity.handler.post(() -> activity.callDurationText.setText(text));
    }
}
