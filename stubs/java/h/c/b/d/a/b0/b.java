// Stand-in for AdMob's initialization status (obfuscated name).
package h.c.b.d.a.b0;

public class b {
}
