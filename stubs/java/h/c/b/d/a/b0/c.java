// Stand-in for AdMob's initialization listener (obfuscated name).
package h.c.b.d.a.b0;

public interface c {
    void a(b initializationStatus);
}
