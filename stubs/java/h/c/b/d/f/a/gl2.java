// Stand-in for AdMob's client registry (obfuscated name): j.b is the ad client.
package h.c.b.d.f.a;

public class gl2 {
    public static final gl2 j = new gl2();
    public final vk2 b = new vk2();
}
