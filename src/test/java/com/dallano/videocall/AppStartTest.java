/*
 * Covers the first and later launches. The main screen fetches the ads configuration and sets
 * prefIsLoaded, and on a first run it finishes into the profile form. Submitting that form stores
 * the trimmed name and a gender code, then opens the main screen. Further tests cover rejecting a
 * blank name, the main screen's buttons and the privacy dialog.
 */
package com.dallano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

/** Start and first run, the profile form, the main screen and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        // Camera and microphone are granted for every test in this class.
        AppHost.start(true);
    }

    public SharedPreferences prefs() {
        return AppHost.app().getSharedPreferences(Utils.prefsName, 0);
    }

    @Test
    public void firstRunOpensProfileWhoseSubmitOpensMainThenStartsGoToMain() throws Exception {
        // Nothing clears prefIsFirst here, so this launch is a first run.
        Activity main = AppHost.launchLoaded();
        assertEquals(StandInServers.bannerAds, Utils.adsModel.getBanner_ads());
        assertEquals(StandInServers.rectangleAds, Utils.adsModel.getRectangle_ads());
        assertTrue(prefs().getBoolean(Utils.prefIsLoaded, false));
        // On a first run the main screen finishes itself and opens the profile form.
        assertTrue(main.isFinishing());
        Activity profile = AppHost.next(main);
        assertTrue(profile instanceof UserProfileActivity);

        ((EditText) profile.findViewById(R.id.edit_name)).setText("  Ann Lee ");
        ((RadioGroup) profile.findViewById(R.id.radioGroupGender)).check(R.id.radioOther);
        AppHost.click(profile, R.id.txtSubmit);
        // The padded name "  Ann Lee " is stored trimmed.
        assertEquals("Ann Lee", prefs().getString(Utils.prefName, null));
        // radioOther is stored as 3; the other tests show that 1 is stored when nothing is checked
        // and that a stored 2 checks radioFemale.
        assertEquals(3, prefs().getInt(Utils.prefGender, 0));
        assertTrue(profile.isFinishing());
        assertTrue(AppHost.next(profile) instanceof DallaNoMainActivity);

        // A second launch in the same test stays on main and opens nothing, which shows that the
        // submit cleared the first-run state.
        Activity again = AppHost.launchLoaded();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void profileRejectsBlankNameAndKeepsMaleWhenNoneChecked() throws Exception {
        // Starting the form directly skips the launch, so no ads configuration is awaited.
        Activity profile = AppHost.start(new android.content.Intent(AppHost.app(), UserProfileActivity.class));
        EditText name = profile.findViewById(R.id.edit_name);
        name.setText("   ");
        AppHost.click(profile, R.id.txtSubmit);
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // rather than a NullPointerException.
        assertEquals("Enter display name", String.valueOf(name.getError()));
        assertFalse(profile.isFinishing());
        // A rejected submit stores nothing at all, not even an empty name.
        assertFalse(prefs().contains(Utils.prefName));

        name.setText("Bo");
        AppHost.click(profile, R.id.txtSubmit);
        // With no radio button checked, the stored gender is 1.
        assertEquals(1, prefs().getInt(Utils.prefGender, 0));
    }

    @Test
    public void mainButtonsOpenTheirScreensAndEditShowsStoredProfile() throws Exception {
        // A stored profile of Cy with gender 2 is what the edit screen should show later in this
        // test.
        prefs().edit().putBoolean(Utils.prefIsFirst, false).putString(Utils.prefName, "Cy").putInt(Utils.prefGender, 2).commit();
        Activity main = AppHost.launchLoaded();
        AppHost.click(main, R.id.btnStart);
        // The call screen is only checked by its intent and is never built, so no signalling
        // starts.
        assertEquals(CallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(main, R.id.btnSettings);
        assertTrue(AppHost.next(main) instanceof SettingsActivity);
        AppHost.click(main, R.id.btnEditProfile);
        // Each next call takes the intent the last click opened, so the clicks and the next calls
        // must stay in step.
        Activity edit = AppHost.next(main);
        assertEquals("Cy", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        assertEquals(R.id.radioFemale, ((RadioGroup) edit.findViewById(R.id.radioGroupGender)).getCheckedRadioButtonId());
    }

    @Test
    public void privacyPolicyShowsThePageAndAgreeCloses() throws Exception {
        prefs().edit().putBoolean(Utils.prefIsFirst, false).commit();
        Activity main = AppHost.launchLoaded();
        AppHost.click(main, R.id.btnPrivacy);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = AppHost.find(dialog.getWindow().getDecorView(), WebView.class);
        // The expected address is read from the PRIVACY_URL environment variable of the test run.
        assertEquals(System.getenv("PRIVACY_URL"), shadowOf(page).getLastLoadedUrl());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Closing the dialog is awaited rather than asserted at once, since the dismissal can run
        // as posted work.
        AppHost.await(() -> !dialog.isShowing());
    }
}
