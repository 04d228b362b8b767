// Stand-in for AdMob's ad client (obfuscated name).
package h.c.b.d.f.a;

public class vk2 {
}
