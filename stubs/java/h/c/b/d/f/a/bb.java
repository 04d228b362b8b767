// Stand-in for AdMob's adapter creator (obfuscated name).
package h.c.b.d.f.a;

public class bb {
}
