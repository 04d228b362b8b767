/*
 * Holds the call's AppRTCAudioManager; each focus change code goes to the debug log under the
 * audio manager's tag, with routing and playback left as they are.
 */
package com.video.call;

import android.media.AudioManager;
import android.util.Log;

/** Focus changes during a call are only logged. */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AppRTCAudioManager audioManager;

    public AudioFocusListener(AppRTCAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d("AppRTCAudioManager", "onAudioFocusChange: " + focusChange);
    }
}
