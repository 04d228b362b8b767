/*
 * Checks the settings screen: its emoji count spinner has ten entries starting at "1", defaults to
 * "5" and is stored as the number shown. The speaker checkbox is stored in prefAudioMode. Finally,
 * AppRTCAudioManager turns the speakerphone on only when prefAudioMode is on and no wired headset
 * is plugged in.
 */
package com.dallano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.video.call.AppRTCAudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, and how its speaker box routes a call's audio. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    public SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.start(true);
        prefs = AppHost.app().getSharedPreferences(Utils.prefsName, 0);
        prefs.edit().putBoolean(Utils.prefIsFirst, false).commit();
    }

    @Test
    public void settingsShowAndStoreTheCountAndTheSpeakerBoxThenBackCloses() throws Exception {
        Activity main = AppHost.launchLoaded();
        AppHost.click(main, R.id.btnSettings);
        Activity settings = AppHost.next(main);
        Spinner spinner = settings.findViewById(R.id.spinnerCounter);
        assertEquals(10, spinner.getCount());
        assertEquals("1", spinner.getItemAtPosition(0));
        assertEquals("5", spinner.getSelectedItem());
        spinner.setSelection(7);
        // Position 7 holds "8", and the stored count is that shown value, not the index; the test
        // waits because the listener runs through the main looper.
        AppHost.await(() -> Utils.getEmojiCount(settings) == 8);

        CheckBox speaker = settings.findViewById(R.id.chkIsSpeakerOn);
        // The checkbox is ticked when prefAudioMode has never been stored.
        assertTrue(speaker.isChecked());
        speaker.performClick();
        // Clicking the checkbox stores false at once, with no separate save step.
        assertFalse(prefs.getBoolean(Utils.prefAudioMode, true));
        AppHost.click(settings, R.id.imgBack);
        assertTrue(settings.isFinishing());

        AppHost.click(main, R.id.btnSettings);
        Activity again = AppHost.next(main);
        // Reopening the screen shows the values stored earlier, not the defaults.
        assertEquals("8", ((Spinner) again.findViewById(R.id.spinnerCounter)).getSelectedItem());
        assertFalse(((CheckBox) again.findViewById(R.id.chkIsSpeakerOn)).isChecked());
    }

    @Test
    public void callAudioGoesToTheHeadsetElseWhereTheSpeakerBoxSays() {
        AudioManager system = (AudioManager) AppHost.app().getSystemService(Context.AUDIO_SERVICE);
        AppRTCAudioManager audio = new AppRTCAudioManager(AppHost.app());
        // A listener that overrides nothing is enough, because the test only looks at the system's
        // speakerphone state.
        audio.audioManagerEvents = new AppRTCAudioManager.AudioManagerEvents() {};
        audio.updateAudioDeviceState();
        assertTrue(system.isSpeakerphoneOn());

        prefs.edit().putBoolean(Utils.prefAudioMode, false).commit();
        audio.updateAudioDeviceState();
        assertFalse(system.isSpeakerphoneOn());

        prefs.edit().putBoolean(Utils.prefAudioMode, true).commit();
        // A wired headset turns the speaker off even when prefAudioMode is true.
        audio.hasWiredHeadset = true;
        audio.updateAudioDeviceState();
        assertFalse(system.isSpeakerphoneOn());
    }
}
