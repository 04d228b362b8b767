/*
 * Checks that a lone caller's wait hands over to FakeVideoCall. That screen shows a name and its
 * initial, plays the video at StandInServers.videoUrl and counts the call time. It also toggles
 * its controls and finishes when the 3000 ms video ends. A separate test checks that an empty
 * video URL closes the screen at once.
 */
package com.dallano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.otaliastudios.cameraview.controls.Facing;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServers;

/** With nobody else calling, the wait turns into the fake call. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    @Before
    public void setUp() throws Exception {
        AppHost.start(true);
        AppHost.app().getSharedPreferences(Utils.prefsName, 0).edit().putBoolean(Utils.prefIsFirst, false).commit();
    }

    @Test
    public void waitOpensFakeCallThatPlaysTheVideoAndClosesAtItsEnd() throws Exception {
        Activity main = AppHost.launchLoaded();
        AppHost.click(main, R.id.btnStart);
        CallActivity call = (CallActivity) AppHost.next(main);
        // Setting the limit to 2 gives the handover on the third tick, after the counts 0, 1 and
        // 2.
        call.waitingSeconds = 2;
        // peekNextStartedActivity leaves the intent queued, so next can still start the fake call
        // afterwards.
        AppHost.await(() -> shadowOf(call).peekNextStartedActivity() != null);
        assertEquals("2", call.waitingTimeText.getText().toString());
        assertTrue(call.isFinishing());

        FakeVideoCall fake = (FakeVideoCall) AppHost.next(call);
        String name = fake.opponentNameText.getText().toString();
        assertFalse(name.isEmpty());
        assertEquals(name.substring(0, 1), fake.firstLetterText.getText().toString());
        assertTrue(fake.videoView.isPlaying());
        // The duration reaches 00:01 after one second of the fake call's timer.
        AppHost.await(() -> fake.durationText.getText().toString().equals("00:01"));

        AppHost.click(fake, R.id.imgMic);
        assertEquals(R.drawable.ic_mic_off_icon, shadowOf(fake.micButton.getDrawable()).getCreatedFromResId());
        AppHost.click(fake, R.id.imgCameraSwitch);
        // The camera-switch button moves the preview from the front camera to Facing.BACK.
        assertEquals(Facing.BACK, fake.cameraView.getFacing());
        int emojis = fake.emojiRecycler.getVisibility();
        AppHost.click(fake, R.id.imgLike);
        assertEquals(emojis == View.VISIBLE ? View.GONE : View.VISIBLE, fake.emojiRecycler.getVisibility());

        assertFalse(fake.isFinishing());
        // Idling the main looper for 3 more seconds of emulated time passes the end of the 3000 ms
        // video, after which the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(fake.isFinishing());
    }

    @Test
    public void disconnectClosesAndNoVideoUrlClosesAtOnce() throws Exception {
        // With an empty URL the screen finishes while it is being built. Utils.videoUrl is static,
        // so it is set back before the next start.
        Utils.videoUrl = "";
        assertTrue(AppHost.start(new Intent(AppHost.app(), FakeVideoCall.class)).isFinishing());
        Utils.videoUrl = StandInServers.videoUrl;
        Activity fake = AppHost.start(new Intent(AppHost.app(), FakeVideoCall.class));
        AppHost.click(fake, R.id.imgDisconnectCall);
        assertTrue(fake.isFinishing());
    }
}
