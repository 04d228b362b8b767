// Stand-in for AdMob's request configuration builder (obfuscated name): d holds test device ids.
package h.c.b.d.f.a;

import java.util.ArrayList;
import java.util.List;

public class qn2 {
    public final List<String> d = new ArrayList<>();
}
