package com.drarirel.core;

/**
 * Stands in for the device's game-mode manager, which BsGameCenterWindowService looks up by
 * reflection. It is off unless a test turns it on, so that elsewhere the service runs as on a
 * device without it. The test then plays the system: it tells the registered listener of mode
 * changes.
 */
public final class DrariRelManager {

    public static boolean onThisDevice;
    public static IDrarirelListener listener;

    public static void registerListener(IDrarirelListener l, long flags) {
        if (!onThisDevice) {
            throw new UnsupportedOperationException("no game-mode manager on this device");
        }
        listener = l;
    }

    public static void unregisterListener(IDrarirelListener l) {
        listener = null;
    }
}
