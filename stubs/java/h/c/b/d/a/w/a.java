// Stand-in for AdMob's app-open ad (obfuscated name) and its load callback a_2.
package h.c.b.d.a.w;

public abstract class a {
    public static abstract class a_2 {
        /** Told of a loaded ad. */
        public void a(a ad) {
        }
    }
}
