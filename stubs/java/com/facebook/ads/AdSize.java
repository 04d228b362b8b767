// Stand-in for Facebook Audience Network's ad sizes, by height in dp.
package com.facebook.ads;

/**
 * Only a height here, whereas the library's AdSize is a class that also carries a width.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50), RECTANGLE_HEIGHT_250(250);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
