/*
 * socket.io handler for the hang-up: endCall is moved to the UI thread, because socket events
 * arrive on the socket's own thread.
 */
package com.video.call;

import io.socket.emitter.Emitter;

/** The other side hung up. */
public class ByeListener implements Emitter.Listener {
    public final SignallingClient client;

    public ByeListener(SignallingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.listener.runOnUiThread(client.listener::endCall);
    }
}
