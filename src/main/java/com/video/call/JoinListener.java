/*
 * socket.io handler that marks the channel ready and tells the call screen the other side is
 * present; it calls onRemoteReady directly on the socket's thread.
 */
package com.video.call;

import io.socket.emitter.Emitter;

/** The other side has come to the room. */
public class JoinListener implements Emitter.Listener {
    public final SignallingClient client;

    public JoinListener(SignallingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.isChannelReady = true;
        client.listener.onRemoteReady();
    }
}
