// Stand-in for WebRTC (org.webrtc): no media; makes tracks, streams and connections.
package org.webrtc;

import java.util.List;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    public static class InitializationOptions {
        public static Builder builder(android.content.Context ctx) { return new Builder(); }

        public static class Builder {
            public Builder setFieldTrials(String trials) { return this; }
            public Builder setEnableInternalTracer(boolean on) { return this; }
            public InitializationOptions createInitializationOptions() { return new InitializationOptions(); }
        }
    }

    public static class Options {}

    public static class Builder {
        public Builder setOptions(Options o) { return this; }
        public Builder setAudioDeviceModule(AudioDeviceModule adm) { return this; }
        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory f) { return this; }
        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory f) { return this; }
        public PeerConnectionFactory createPeerConnectionFactory() { return new PeerConnectionFactory(); }
    }

    /**
     * A no-op here, while WebRTC loads its native library in this call and refuses to build a
     * factory until it has been made.
     */
    public static void initialize(InitializationOptions o) {}
    public static void stopInternalTracingCapture() {}
    public static Builder builder() { return new Builder(); }

    public VideoSource createVideoSource(boolean screencast) { return new VideoSource(); }
    public VideoTrack createVideoTrack(String id, VideoSource s) { return new VideoTrack(id); }
    public AudioSource createAudioSource(MediaConstraints c) { return new AudioSource(); }
    public AudioTrack createAudioTrack(String id, AudioSource s) { return new AudioTrack(id); }
    public void dispose() {}
    public MediaStream createLocalMediaStream(String id) { return new MediaStream(id); }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> servers, PeerConnection.Observer o) {
        // The server list is ignored and creation never fails here, while WebRTC returns null when
        // creation fails.
        return new PeerConnection(o);
    }
}
