/*
 * Runs when both peers are in the room. On first use it creates the WebRTC peer connection, whose
 * observer sends local ICE candidates through SignallingClient and attaches the first remote video
 * track to the remote renderer, then adds one stream with the local audio and video tracks. It
 * then starts negotiation, and SimpleSdpObserver sends and applies whatever description is
 * created.
 */
package com.video.call;

import com.dallano.videocall.CallActivity;

import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Both sides are in the room: makes the peer connection with the local tracks once; the initiator
 * offers, the other side answers an offer it holds.
 */
public class RemoteReadyRunnable implements Runnable {
    public final CallActivity activity;

    public RemoteReadyRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A ready signal that comes before the factory exists is dropped.
        if (activity.peerConnectionFactory == null) {
            return;
        }
        SignallingClient client = activity.signallingClient;
        // The null check keeps a repeated ready signal from making a second connection or adding
        // the local tracks twice; later runs only negotiate again.
        if (activity.peerConnection == null) {
            activity.peerConnection = activity.peerConnectionFactory.createPeerConnection(CallActivity.iceServers, new PeerConnection.Observer() {
                @Override
                public void onIceCandidate(IceCandidate candidate) {
                    // Runs on WebRTC's thread; the candidate goes to the socket without a thread
                    // switch.
                    client.emitIceCandidate(candidate);
                }

                @Override
                public void onAddStream(MediaStream stream) {
                    // Renderer work moves to the UI thread; a stream without video is skipped, and
                    // only track 0 is shown.
                    activity.runOnUiThread(() -> {
                        if (activity.remoteRenderer != null && !stream.videoTracks.isEmpty()) {
                            stream.videoTracks.get(0).addSink(activity.remoteRenderer);
                        }
                    });
                }
            });
            MediaStream stream = activity.peerConnectionFactory.createLocalMediaStream("102");
            stream.addTrack(activity.localAudioTrack);
            stream.addTrack(activity.localVideoTrack);
            activity.peerConnection.addStream(stream);
        }
        if (client.isInitiator) {
            activity.peerConnection.createOffer(new SimpleSdpObserver("localCreateOffer", activity), new MediaConstraints());
        } else if (activity.peerConnection.getRemoteDescription() != null) {
            activity.peerConnection.createAnswer(new SimpleSdpObserver("localCreateAns", activity), new MediaConstraints());
        }
    }
}
