// Stand-in for AdMob's app-open orientation (obfuscated name).
package h.c.b.d.f.a;

public class qk2 {
    public final int orientation;

    public qk2(int orientation) {
        this.orientation = orientation;
    }
}
