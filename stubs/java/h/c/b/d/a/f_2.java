// Stand-in for AdMob's ad request and its builder a (obfuscated names).
package h.c.b.d.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
