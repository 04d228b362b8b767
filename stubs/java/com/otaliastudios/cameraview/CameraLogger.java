// Stand-in for CameraView's logger: only holds the level.
package com.otaliastudios.cameraview;

public class CameraLogger {
    public static final int LEVEL_VERBOSE = 0;
    public static int level;

    public static void setLogLevel(int level) {
        CameraLogger.level = level;
    }
}
