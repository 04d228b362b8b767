// Stand-in for Google Play services' ObjectWrapper, as the AdMob show code calls it.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> ObjectWrapper<T> wrap(T wrapped) {
        return new ObjectWrapper<>(wrapped);
    }
}
