/*
 * WebRTC playback-error callback that logs the message at error level under the CallActivity tag;
 * nothing is stopped or retried.
 */
package com.video.call;

import android.util.Log;

import com.dallano.videocall.CallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Playback errors are logged; the call goes on without the other side's sound. */
public class TrackErrorCallback implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final CallActivity activity;

    public TrackErrorCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        Log.e("CallActivity", "onWebRtcAudioTrackError: " + errorMessage);
    }
}
