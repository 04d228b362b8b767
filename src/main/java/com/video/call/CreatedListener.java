/*
 * socket.io handler that marks this client as the initiator when the server reports a newly
 * created room; RemoteReadyRunnable reads the flag to decide whether to send an offer.
 */
package com.video.call;

import io.socket.emitter.Emitter;

/** The room was new: this side makes the offer. */
public class CreatedListener implements Emitter.Listener {
    public final SignallingClient client;

    public CreatedListener(SignallingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.isInitiator = true;
    }
}
