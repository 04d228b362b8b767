// Stand-in for WebRTC (org.webrtc): no media; does nothing.
package org.webrtc.audio;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackError(String errorMessage);
    }

    public static Builder builder(android.content.Context ctx) { return new Builder(); }

    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean on) { return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean on) { return this; }
        /**
         * The callback is dropped, so recording and playout errors never reach it as they would in
         * WebRTC.
         */
        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback cb) { return this; }
        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback cb) { return this; }
        public AudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }
}
