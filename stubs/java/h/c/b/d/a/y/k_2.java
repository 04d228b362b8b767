// Stand-in for AdMob's interstitial ad type (obfuscated name); only held, never loaded.
package h.c.b.d.a.y;

public class k_2 {
}
