/*
 * WebRTC record-error callback that logs the message at error level under the CallActivity tag,
 * without changing the call or retrying the recorder.
 */
package com.video.call;

import android.util.Log;

import com.dallano.videocall.CallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Microphone errors are logged; the call goes on without sound from this side. */
public class RecordErrorCallback implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final CallActivity activity;

    public RecordErrorCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        Log.e("CallActivity", "onWebRtcAudioRecordError: " + errorMessage);
    }
}
