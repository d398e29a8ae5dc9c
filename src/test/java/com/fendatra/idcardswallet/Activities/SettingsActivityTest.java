/*
 * Drives the settings screen by finding preference rows by key and clicking them. open() sets
 * whether the shadow BiometricManager can authenticate before the build, because the screen's
 * biometric value already depends on it right after opening. The biometric preference is read from
 * the default shared preferences with true as the fallback, so a false read means the screen
 * stored false.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Settings_Activity settings;

    private Settings_Activity open(boolean biometrics) {
        ((ShadowBiometricManager) Shadow.extract(context().getSystemService(BiometricManager.class))).setCanAuthenticate(biometrics);
        settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        settle();
        return settings;
    }

    private void click(String key) {
        // The lookup relies on each preference row carrying its key as its view tag; a key with no
        // such row gives null and the click throws.
        settings.getWindow().getDecorView().findViewWithTag(key).performClick();
        settle();
    }

    private static boolean biometricSetting() {
        return PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("biometric", true);
    }

    @Test
    public void shareRateAndChangePinAct() {
        open(true);
        click("shareApp");
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + context().getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        click("rateus");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The flag is cleared first so the assertion afterwards proves that the change-PIN click
        // set it.
        AppConstants.resetRequested = false;
        click("changePassword");
        assertStarted(settings, Reset_Pin_Activity.class);
        assertTrue(AppConstants.resetRequested);
    }

    @Test
    public void theBiometricSwitchFollowsTheDevice() {
        open(true);
        assertTrue(biometricSetting());
        click("biometric");
        assertFalse(biometricSetting());

        // On a device without biometrics the stored value is already false after opening. A click
        // keeps it false and shows the explanatory toast.
        open(false);
        assertFalse(biometricSetting());
        click("biometric");
        assertFalse(biometricSetting());
        assertEquals("No biometric features available on this device.", ShadowToast.getTextOfLatestToast());
    }
}
