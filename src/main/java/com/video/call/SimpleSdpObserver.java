/*
 * WebRTC SdpObserver used for both creating and setting descriptions, logging each result under
 * the tag it was given. Built with an activity, a successful create also sends the description to
 * the other side and sets it as local through a second, activity-less observer, so that step only
 * logs and sends nothing again.
 */
package com.video.call;

import android.util.Log;

import com.dallano.videocall.CallActivity;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/** Logs; with an activity, a created description is sent to the other side and set as local. */
public class SimpleSdpObserver implements SdpObserver {
    public final String tag;
    public CallActivity activity;

    public SimpleSdpObserver(String tag) {
        this.tag = tag;
    }

    public SimpleSdpObserver(String tag, CallActivity activity) {
        this(tag);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        Log.d(tag, "onCreateSuccess " + description.type);
        // Without an activity or a peer connection, a created description is only logged.
        if (activity != null && activity.peerConnection != null) {
            activity.signallingClient.emitMessage(description);
            activity.peerConnection.setLocalDescription(new SimpleSdpObserver("localSetLocal"), description);
        }
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(tag, "onCreateFailure " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(tag, "onSetFailure " + error);
    }
}
