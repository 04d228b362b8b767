// Stand-in for AdMob's request configuration (obfuscated name).
package h.c.b.d.f.a;

import java.util.List;

public class rn2 {
    public final List<String> testDeviceIds;

    public rn2(qn2 builder) {
        testDeviceIds = builder.d;
    }
}
