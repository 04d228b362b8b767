/*
 * A LogListener whose lines carry the name FullListener, through getClass.
 */
package com.video.call;

/** The room already holds two: only logged. */
public class FullListener extends LogListener {
    public static final FullListener INSTANCE = new FullListener();
}
