/*
 * Reuses JoinListener's handling: the channel is marked ready and the call screen is told.
 */
package com.video.call;

/** The event named by the room: this side joined a room where the other side waits. */
public class RoomListener extends JoinListener {
    public RoomListener(SignallingClient client) {
        super(client);
    }
}
