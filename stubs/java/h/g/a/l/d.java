// Stand-in for CameraView's Facing (obfuscated name).
package h.g.a.l;

public enum d {
    BACK, FRONT
}
