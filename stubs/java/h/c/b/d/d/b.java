// Stand-in for AdMob's object wrapper (obfuscated name).
package h.c.b.d.d;

public class b<T> {
    public final T a;

    public b(T a) {
        this.a = a;
    }
}
