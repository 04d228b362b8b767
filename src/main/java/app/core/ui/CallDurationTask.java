/*
 * A timer task that moves FakeVideoCall's elapsed-time counter forward and posts the formatted
 * text through the activity's handler, because TimerTask.run runs on the Timer's own thread.
 */
package app.core.ui;

import com.dallano.videocall.FakeVideoCall;
import com.video.call.CallDurationTimerTask;

import java.util.TimerTask;

/** Shows the fake call's running time, as mm:ss. */
public class CallDurationTask extends TimerTask {
    public final FakeVideoCall activity;

    public CallDurationTask(FakeVideoCall activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Formats before adding, so the first run shows 00:00 and each later run one second more;
        // 1000 ms is added per run, whatever the schedule.
        String text = CallDurationTimerTask.format(activity.callDurationMillis / 1000);
        activity.callDurationMillis += 1000;
        activity.handler.post(() -> activity.durationText.setText(text));
    }
}
