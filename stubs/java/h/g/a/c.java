// Stand-in for CameraView's logger (obfuscated name): b is the log level.
package h.g.a;

public class c {
    public static int b;
}
