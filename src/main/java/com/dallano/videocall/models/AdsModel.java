/*
 * Plain data holder that Gson fills from the ads response by field name; a key missing from the
 * JSON leaves its field null.
 */
package com.dallano.videocall.models;

/** The ad unit ids that the app's API serves. */
public class AdsModel {
    private String banner_ads;
    private String rectangle_ads;

    public String getBanner_ads() {
        return banner_ads;
    }

    public String getRectangle_ads() {
        return rectangle_ads;
    }
}
