/*
 * Plays two users on one emulated device. call() changes the stored name and ANDROID_ID before
 * each start, so StandInServers sees two separate peers. meet() waits until each screen shows the
 * other's name and the first call's timer is running. The tests then check the call controls, that
 * hanging up releases media, the permission request, and that leaving on one side ends the other.
 */
package com.dallano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.Camera1Enumerator;
import org.webrtc.EglBase;

/** Two phones, as two call screens of the app, meet through the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    public SharedPreferences prefs;
    public Activity main;

    @Before
    public void setUp() throws Exception {
        AppHost.start(true);
        prefs = AppHost.app().getSharedPreferences(Utils.prefsName, 0);
        // An emoji count of 3 is what makes a single emoji tap below add three views.
        prefs.edit().putBoolean(Utils.prefIsFirst, false).putInt(Utils.prefEmojiCount, 3).commit();
        main = AppHost.launchLoaded();
    }

    /** Start on the main screen, as the user with this name on this device. */
    public CallActivity call(String name) throws Exception {
        // The name and device id must be changed before the start, because the new call screen
        // reads them as its own user.
        prefs.edit().putString(Utils.prefName, name).commit();
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + name);
        AppHost.click(main, R.id.btnStart);
        return (CallActivity) AppHost.next(main);
    }

    /** Two calls that have met: each shows the other's name. */
    public CallActivity[] meet() throws Exception {
        CallActivity alice = call("alice");
        // Waiting until alice has a room but no peer connection means she is waiting alone, so Bob
        // always joins an existing room.
        AppHost.await(() -> alice.peerConnection == null && !alice.signallingClient.roomName.isEmpty());
        CallActivity bob = call("Bob");
        AppHost.await(() -> "Bob".equals(alice.opponentNameText.getText().toString())
                && "alice".equals(bob.opponentNameText.getText().toString())
                && alice.callDurationText.getText().toString().matches("00:0\\d"));
        return new CallActivity[]{alice, bob};
    }

    @Test
    public void twoPhonesMeetTalkAndHangUpEndsBoth() throws Exception {
        CallActivity[] call = meet();
        CallActivity alice = call[0], bob = call[1];
        // Each side shows the opponent's initial in upper case, so Bob sees "A" for the lowercase
        // name alice.
        assertEquals("B", alice.nameInitialText.getText().toString());
        assertEquals("A", bob.nameInitialText.getText().toString());
        assertEquals(View.GONE, alice.waitingContainer.getVisibility());
        assertEquals(View.GONE, bob.progressContainer.getVisibility());
        AudioManager audio = (AudioManager) AppHost.app().getSystemService(Context.AUDIO_SERVICE);
        // prefAudioMode is not stored here, and the speaker is on by default.
        assertTrue(audio.isSpeakerphoneOn());

        AppHost.click(alice, R.id.imgMic);
        // The mic button toggles the enabled state of the local audio track and swaps its icon.
        assertFalse(alice.localAudioTrack.enabled());
        assertEquals(R.drawable.ic_mic_off_icon, shadowOf(alice.micButton.getDrawable()).getCreatedFromResId());
        AppHost.click(alice, R.id.imgMic);
        assertTrue(alice.localAudioTrack.enabled());

        // Bob's remote view starts mirrored at scaleX -1. After alice switches cameras her local
        // view shows 1, and Bob's remote view follows once the change reaches him.
        assertEquals(-1f, bob.remoteRenderer.getScaleX(), 0);
        AppHost.click(alice, R.id.imgCameraSwitch);
        assertEquals(1f, alice.localRenderer.getScaleX(), 0);
        AppHost.await(() -> bob.remoteRenderer.getScaleX() == 1f);

        // Tapping the remote video hides the top and bottom bars, and a second tap shows them
        // again.
        AppHost.click(alice, R.id.remote_gl_surface_view);
        assertEquals(View.GONE, alice.topContainer.getVisibility());
        assertEquals(View.GONE, alice.bottomContainer.getVisibility());
        AppHost.click(alice, R.id.remote_gl_surface_view);
        assertEquals(View.VISIBLE, alice.bottomContainer.getVisibility());

        RecyclerView emojis = alice.emojiRecycler;
        // The emoji panel can start in either state, so the test first checks the toggle and then
        // makes sure the panel is visible.
        int shown = emojis.getVisibility();
        AppHost.click(alice, R.id.imgLike);
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, emojis.getVisibility());
        if (emojis.getVisibility() != View.VISIBLE) {
            AppHost.click(alice, R.id.imgLike);
        }
        AppHost.await(() -> emojis.getChildCount() > 0);
        assertEquals(Utils.emojiList.size(), emojis.getAdapter().getItemCount());
        ViewGroup overlay = alice.findViewById(android.R.id.content);
        int before = overlay.getChildCount();
        emojis.getChildAt(0).performClick();
        // One emoji tap adds as many views to the content overlay as the stored emoji count, which
        // is 3 from setUp.
        assertEquals(before + 3, overlay.getChildCount());

        // The capturer and EGL context are read before hanging up so that their release can be
        // checked afterwards.
        Camera1Enumerator.Capturer camera = (Camera1Enumerator.Capturer) alice.videoCapturer;
        EglBase egl = alice.eglBase;
        AppHost.click(alice, R.id.imgDisconnectCall);
        assertTrue(alice.isFinishing());
        assertTrue(camera.disposed && egl.released);
        // Bob's screen finishes only after the hang-up has reached him, so it is awaited.
        AppHost.await(bob::isFinishing);
    }

    @Test
    public void callAsksForCameraAndMicrophoneAndStartsOnlyWhenBothAreGranted() throws Exception {
        // Both permissions are denied here, overriding the grant made in setUp.
        shadowOf(AppHost.app()).denyPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        CallActivity call = call("Cy");
        AppHost.await(() -> shadowOf(call).getLastRequestedPermission() != null);
        assertEquals(1, shadowOf(call).getLastRequestedPermission().requestCode);
        AppHost.click(call, R.id.imgCameraSwitch);
        assertTrue(call.frontCamera);
        // The results are fed in directly with a request code of 1, where 0 means
        // PERMISSION_GRANTED and -1 PERMISSION_DENIED.
        call.onRequestPermissionsResult(1, new String[2], new int[]{0, 0});
        assertTrue(call.signallingClient.socket != null && !call.isFinishing());

        CallActivity refused = call("Dee");
        AppHost.await(() -> shadowOf(refused).getLastRequestedPermission() != null);
        // One denial out of two is enough to finish the call screen.
        refused.onRequestPermissionsResult(1, new String[2], new int[]{0, -1});
        assertTrue(refused.isFinishing());
    }

    @Test
    public void backEndsTheCallOnBothPhones() throws Exception {
        // With prefAudioMode false, the call routes audio away from the speaker.
        prefs.edit().putBoolean(Utils.prefAudioMode, false).commit();
        CallActivity[] call = meet();
        AudioManager audio = (AudioManager) AppHost.app().getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        call[1].onBackPressed();
        // After the back press the activity is destroyed as the system would do it, and the other
        // phone's screen must then finish.
        AppHost.destroy(call[1]);
        AppHost.await(call[0]::isFinishing);
    }
}
