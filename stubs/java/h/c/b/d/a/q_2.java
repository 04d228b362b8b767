// Stand-in for AdMob's MobileAds and preconditions (obfuscated name): initialisation always succeeds.
package h.c.b.d.a;

import android.content.Context;

import h.c.b.d.a.b0.b;
import h.c.b.d.a.b0.c;

import java.util.Objects;

public class q_2 {
    public static boolean initialized;

    public static <T> T k(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static void p(Context context, c listener) {
        initialized = true;
        listener.a(new b());
    }
}
