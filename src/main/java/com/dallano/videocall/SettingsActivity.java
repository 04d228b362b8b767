/*
 * Shows a full-screen settings screen whose controls read and write the shared preferences file
 * named by Utils.prefsName: a checkbox keeps the audio mode flag and a spinner keeps a count from
 * 1 to 10 under the emoji-count key. Each control is set from the stored value before its listener
 * is attached, and each change is written at once with apply(). A back image closes the screen,
 * and the banner container is handed to the inherited ad loader at the end of onCreate.
 */
package com.dallano.videocall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.app.ads.BannerAdsActivity;

import java.util.ArrayList;

public class SettingsActivity extends BannerAdsActivity {
    public LinearLayout adsBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings_activity);
        adsBanner = findViewById(R.id.linearAdsBanner);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CheckBox chkIsSpeakerOn = findViewById(R.id.chkIsSpeakerOn);
        // A missing audio_mode entry reads as true, so on a fresh install the box starts ticked.
        chkIsSpeakerOn.setChecked(getSharedPreferences(Utils.prefsName, MODE_PRIVATE).getBoolean(Utils.prefAudioMode, true));
        chkIsSpeakerOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences(Utils.prefsName, Context.MODE_PRIVATE).edit();
                edit.putBoolean(Utils.prefAudioMode, isChecked);
                edit.apply();
            }
        });
        final ArrayList<String> items = new ArrayList<String>();
        // getEmojiCount returns 5 when nothing is stored, which the loop below maps to index 4,
        // the same as the fallback.
        int count = Utils.getEmojiCount(this);

        // spinner offers 1..10; preselect the stored count, default to index 4
        int selIndex = 4;
        for (int i = 1; i <= 10; i++) {
            items.add(String.valueOf(i));
            // Example: a stored count of 7 gives selIndex 6, the item "7"; a stored value outside
            // 1..10 never matches, so the spinner shows "5" while the stored value is left
            // unchanged.
            if (count == i) {
                selIndex = i - 1;
            }
        }
        Spinner spinner = findViewById(R.id.spinnerCounter);
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(SettingsActivity.this, R.layout.drop_down_list_item, items);
        spinner.setAdapter(adapter);
        spinner.setSelection(selIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items were added in order from 1, so the text at a position is position + 1,
                // e.g. position 2 gives "3", which is then stored as 3.
                String count = items.get(position);

                SharedPreferences.Editor edit = getSharedPreferences(Utils.prefsName, Context.MODE_PRIVATE).edit();
                edit.putInt(Utils.prefEmojiCount, Integer.valueOf(count));
                edit.apply();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        loadBannerAds(adsBanner, this);
    }



}
