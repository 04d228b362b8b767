// Stand-in for AdMob's ad size (obfuscated name); f is the 320x50 banner.
package h.c.b.d.a;

public class g_2 {
    public static final g_2 f = new g_2(320, 50);
    public final int width, height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
