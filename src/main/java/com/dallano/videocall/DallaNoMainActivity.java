/*
 * Entry screen: fills the shared emoji list once, wires four buttons to one click handler, and
 * asks the API for the ads configuration. The answer is stored in Utils for the banner screens; on
 * a first run the first-run flag is cleared and the screen hands over to the profile form and
 * finishes itself.
 */
package com.dallano.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dallano.videocall.models.AdsModel;
import com.video.call.ApiClient;
import com.video.call.ApiService;

import java.util.Collections;

/**
 * The main screen. It loads the ads configuration; on the first run it then opens the profile
 * form, whose submit comes back here.
 */
public class DallaNoMainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Utils.emojiList is static and outlives the activity, so it is filled only while empty;
        // otherwise a recreated screen would add every emoji again.
        if (Utils.emojiList.isEmpty()) {
            Collections.addAll(Utils.emojiList, getResources().getStringArray(R.array.emoji_list));
        }
        for (int id : new int[]{R.id.btnStart, R.id.btnSettings, R.id.btnEditProfile, R.id.btnPrivacy}) {
            findViewById(id).setOnClickListener(this);
        }
        // ApiClient's calls run off the main thread, so the result moves to the UI thread before
        // it touches views or starts activities; a failure is only logged and leaves
        // Utils.adsModel as it was.
        ApiClient.getClient().create(ApiService.class).getAds().subscribe(
                ads -> runOnUiThread(() -> onAdsLoaded(ads)),
                error -> Log.e(Utils.appName, "Could not load the ads configuration", error));
    }

    public void onAdsLoaded(AdsModel ads) {
        Utils.adsModel = ads;
        Utils.setLoaded(this, true);
        if (Utils.isFirstRun(this)) {
            // prefIsFirst in Utils.prefsName is set to false before handing over; apply saves it
            // in the background.
            getSharedPreferences(Utils.prefsName, MODE_PRIVATE).edit().putBoolean(Utils.prefIsFirst, false).apply();
            startActivity(new Intent(this, UserProfileActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnStart) {
            startActivity(new Intent(this, CallActivity.class));
        } else if (id == R.id.btnSettings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.btnEditProfile) {
            startActivity(new Intent(this, UserProfileActivity.class).putExtra("isEdit", true));
        } else {
            // Every other id falls here, and btnPrivacy is the only other view given this
            // listener.
            Utils.showPrivacyPolicy(this);
        }
    }
}
