/*
 * Dispatches the socket's message events by their type field: descriptions go to
 * applyRemoteDescription, candidates to handleRemoteCandidate, and camera messages set mirroring
 * on the remote view. The work runs on the UI thread through the listener, because the socket
 * calls back on its own thread.
 */
package com.video.call;

import com.dallano.videocall.CallActivity;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/** Offers, answers, candidates and camera flags from the other side, handled on the UI thread. */
public class MessageListener implements Emitter.Listener {
    public final SignallingClient client;

    public MessageListener(SignallingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        // The first argument must be a JSONObject; anything else throws on the socket's thread.
        JSONObject data = (JSONObject) args[0];
        client.listener.runOnUiThread(() -> {
            // A message of unknown or missing type is ignored.
            switch (data.optString("type")) {
                case "offer":
                    client.listener.applyRemoteDescription(data);
                    // An offer also signals readiness, so the receiving side can answer once the
                    // description is applied.
                    client.listener.onRemoteReady();
                    break;
                case "answer":
                    client.listener.applyRemoteDescription(data);
                    break;
                case "candidate":
                    client.listener.handleRemoteCandidate(data);
                    break;
                case "camera":
                    // The cast needs the listener to be CallActivity; a missing cameraFlag means
                    // no mirroring.
                    CallActivity activity = (CallActivity) client.listener;
                    if (activity.remoteRenderer != null) {
                        activity.remoteRenderer.setMirror(data.optBoolean("cameraFlag"));
                    }
                    break;
            }
        });
    }
}
