/*
 * Collects a display name and a gender choice, saves them to the shared preferences file and then
 * opens DallaNoMainActivity and finishes itself. When started with the boolean extra "isEdit" set
 * to true, it first fills the form from the stored values. If a network is available it places
 * either an AdMob banner or a Facebook rectangle ad into the banner container. The two ad view
 * fields are released in onDestroy, and the AdMob view is also paused and resumed with the
 * activity.
 */
package com.dallano.videocall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class UserProfileActivity extends AppCompatActivity {
    public EditText nameEdit;
    public TextView submitButton;
    public RadioGroup genderGroup;
    /**
     * Stays null unless loadAds took the AdMob branch, which is why every lifecycle method checks
     * it first.
     */
    public com.google.android.gms.ads.AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.user_profile);


        nameEdit = findViewById(R.id.edit_name);
        genderGroup = findViewById(R.id.radioGroupGender);
        submitButton = findViewById(R.id.txtSubmit);

        // Only in edit mode is the form filled from stored values; otherwise the fields start
        // empty.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            String name = getSharedPreferences(Utils.prefsName, MODE_PRIVATE).getString(Utils.prefName, "");
            // A missing gender reads as 1, which falls through to the male radio button below.
            int gender = getSharedPreferences(Utils.prefsName, MODE_PRIVATE).getInt(Utils.prefGender, 1);
            nameEdit.setText(name);
            // Stored codes map 2 to female and 3 to other; 1 or any other number selects male.
            if (gender == 2) {
                genderGroup.check(R.id.radioFemale);
            } else if (gender == 3) {
                genderGroup.check(R.id.radioOther);
            } else {
                genderGroup.check(R.id.radiomale);
            }
        }
        // Any exception thrown while building the ads, for example when Utils.adsModel is still
        // null, is printed here so the profile form keeps working.
        if (Utils.isNetworkAvailable(this)) {
            try {
                loadAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only name is rejected: the error is shown on the field,
                // focus moves there and nothing is saved.
                if (nameEdit.getText().toString().trim().equals("")) {
                    nameEdit.setError("Enter display name");
                    nameEdit.requestFocus();
                } else {
                    // 1 = male, 2 = female, 3 = other
                    int gender = 1;

                    // If no button is checked, getCheckedRadioButtonId returns -1, matching
                    // neither branch, so gender stays 1.
                    if (genderGroup.getCheckedRadioButtonId() == R.id.radioFemale) {
                        gender = 2;
                    } else if (genderGroup.getCheckedRadioButtonId() == R.id.radioOther) {
                        gender = 3;
                    }

                    SharedPreferences.Editor edit = getSharedPreferences(Utils.prefsName, Context.MODE_PRIVATE).edit();
                    edit.putInt(Utils.prefGender, gender);
                    // The name is stored trimmed, e.g. "  Sam  " becomes "Sam", the same trimmed
                    // text the check above tested.
                    edit.putString(Utils.prefName, nameEdit.getText().toString().trim());
                    edit.apply();

                    Intent mainIntent = new Intent(UserProfileActivity.this, DallaNoMainActivity.class);
                    startActivity(mainIntent);
                    // Finishing removes the profile screen from the back stack, so going back from
                    // the main screen does not return here.
                    finish();
                }
            }
        });
    }
    /**
     * Set only when loadAds takes the Facebook branch; null otherwise.
     */
    public AdView facebookBanner;
    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy so they are released while the activity
        // still exists.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (facebookBanner!=null){
            facebookBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }

    }

    /**
     * The banner id alone decides AdMob; the rectangle id is checked for Facebook only when the
     * banner id is not an AdMob id. Example: a banner id containing '/' gives an AdMob banner; an
     * empty banner id with a rectangle id lacking '/' gives a Facebook 250-high rectangle; a
     * non-empty rectangle id without '/' gives that rectangle even when the banner id is also a
     * Facebook id; an empty or slash-containing rectangle id then gives no ad.
     */
    public void loadAds() {
        if (Utils.isNetworkAvailable(this)) {
            LinearLayout linBanner = findViewById(R.id.linearAdsBanner);
            // Clearing the container first keeps a repeated call from stacking a second ad view.
            linBanner.removeAllViews();
            String bannerType = Utils.getAdProvider(Utils.adsModel.getBanner_ads());


            String nativeType=Utils.getAdProvider(Utils.adsModel.getRectangle_ads());



            if (bannerType.equals(Utils.admobType)) {
                bannerAd = new com.google.android.gms.ads.AdView(this);
                bannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                bannerAd.setAdUnitId(Utils.adsModel.getBanner_ads());
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // The view is attached before loadAd so the loaded ad has a place to render.
                linBanner.addView(bannerAd);
                bannerAd.loadAd(adRequest);

            }else if (nativeType.equals(Utils.facebookType)){
                facebookBanner=new AdView(this,Utils.adsModel.getRectangle_ads(),AdSize.RECTANGLE_HEIGHT_250);
                linBanner.addView(facebookBanner);
                facebookBanner.loadAd();
            }

        }
    }
}
