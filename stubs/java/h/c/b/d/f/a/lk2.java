// Stand-in for AdMob's app-open ad size (obfuscated name).
package h.c.b.d.f.a;

public class lk2 {
    public static lk2 i() {
        return new lk2();
    }
}
