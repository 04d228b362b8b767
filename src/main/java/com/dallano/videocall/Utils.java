/*
 * Holds app-wide static state and helpers shared by the activities: the preference file name and
 * key constants, ad provider detection from an ad unit id, preference readers and writers, a
 * network check and a privacy policy dialog. Three native methods supply strings from the library
 * loaded when the class initialises. Helpers that take a context fall back to DallaNo.instance
 * when given null.
 */
package com.dallano.videocall;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.dallano.videocall.models.AdsModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class Utils {

    static {
        // The static block runs on first use of Utils, so the native methods below are bound
        // before any call; if the library cannot be loaded, class initialisation fails.
        System.loadLibrary("native-lib");
    }

    public static com.facebook.ads.Ad facebookAd;
    public static InterstitialAd interstitialAd;
    public static String appName = "DallaNo";

    /**
     * Read by UserProfileActivity.loadAds with no null check, so it has to be assigned before ads
     * load.
     */
    public static AdsModel adsModel;

    public static native String getAppUrl();

    public static native String getSignalling();

    public static native String getPrivacy();

    public static ArrayList<String> emojiList = new ArrayList<String>();

    public static String prefsName = "PREF_VIDEO";
    public static String prefIsFirst = "is_first";

    public static String prefName = "name";
    public static String prefGender = "gender";
    public static String prefIsLoaded = "isLoaded";
    public static String prefEmojiCount = "emji_count";
    public static String prefAudioMode = "audio_mode";
    public static String admobType = "admob";
    public static String facebookType = "facebook";
    public static String videoUrl = "";

    // ad unit ids containing '/' are AdMob ids, any other non-empty id is treated as Facebook
    public static String getAdProvider(String adType) {

        // An id containing '/' counts as AdMob and any other non-empty id as Facebook; null or
        // empty gives "", which equals neither type constant, so callers load no ad.
        if (adType != null && !adType.equals("")) {
            if (adType.contains("/")) {
                return admobType;
            } else {
                return facebookType;
            }
        } else {
            return "";
        }
    }


    public static int getEmojiCount(Context context) {
        // The fallback of 5 matches the settings spinner's default index 4.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(prefEmojiCount, 5);
    }

    public static String getName(Context mContext) {
        // A null context falls back to the application instance; an unset name reads as "No Name".
        return (mContext == null ? DallaNo.instance : mContext).getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(prefName, "No Name");
    }

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network; a connection still
        // being set up already counts as available.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        return isConnected;
    }


    public static boolean isFirstRun(Context mContext) {
        // With no stored flag, the first-run check answers true.
        return (mContext == null ? DallaNo.instance : mContext).getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(prefIsFirst, true);

    }

    public static void setLoaded(Context mContext, boolean isLoaded) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor edit = (mContext == null ? DallaNo.instance : mContext).getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putBoolean(prefIsLoaded, isLoaded);
        edit.apply();
    }


    public static void showPrivacyPolicy(Context context) {


        // The dialog cannot be dismissed by back or outside taps; the only exit is "Agree", which
        // simply dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Privacy Policy");
        builder.setCancelable(false);
        WebView wv = new WebView(context);
        wv.loadUrl(Utils.getPrivacy());
        // The WebResourceRequest overload is used from Android N and the String overload on older
        // versions; both load the tapped link in the same WebView.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;

            }
        });
        builder.setView(wv);
        builder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
