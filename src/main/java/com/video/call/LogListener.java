/*
 * Generic socket.io handler that writes an event's arguments to the debug log, prefixed by the
 * runtime class name, so subclasses such as FullListener log under their own name.
 */
package com.video.call;

import android.util.Log;

import io.socket.emitter.Emitter;

import java.util.Arrays;

/** Logs what the signalling server says. */
public class LogListener implements Emitter.Listener {
    public static final LogListener INSTANCE = new LogListener();

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", getClass().getSimpleName() + " " + Arrays.toString(args));
    }
}
