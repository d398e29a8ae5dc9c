/*
 * Drives the home screen under Robolectric, where every start ends on the licence screen, and
 * checks what the remove-ads button and the four option views do. Each test calls start(), so it
 * gets a fresh Home that is already finishing but still has its binding and click listeners in
 * place. Stored preferences carry over from one start to the next within a test, and the PIN test
 * relies on that to see its second start take the other branch.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fendatra.idcardswallet.R;
import com.github.javiersantos.piracychecker.activities.LicenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Home as it starts here: not installed from Play, so the licence check opens the licence
     * screen and finishes Home, which has set up its views and listeners all the same.
     */
    private static HomeActivity start() {
        // setup() runs the activity through create, start and resume, so the licence check has
        // already run before assertStarted looks for the next started activity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertStarted(home, LicenseActivity.class);
        return home;
    }

    @Test
    public void anInstallNotFromPlayIsRefused() {
        // The refused licence finishes Home; the test itself never calls finish.
        assertTrue(start().isFinishing());
    }

    @Test
    public void withoutBillingTheRemoveAdsButtonStaysAndNothingIsOwned() {
        HomeActivity home = start();
        // With no billing connection the premium view stays GONE, the purchase flag stays false,
        // and a tap on the button starts no activity.
        assertEquals(View.VISIBLE, home.binding.removeAdsButton.getVisibility());
        assertEquals(View.GONE, home.binding.premiumView.getVisibility());
        assertFalse(PreferenceUtils.getBoolean(home, "IS_APP_PURCHASED", false));
        home.binding.removeAdsButton.performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void continueOpensPinSetupThenSignInOnceAPinIsStored() {
        HomeActivity home = start();
        // With no stored PIN the first option leads to Reset_Pin_Activity. Once password_value is
        // saved, a fresh Home sends the same tap to Sign_InActivity, so the stored value, not the
        // Home instance, picks the branch.
        home.binding.firstOptionView.performClick();
        assertStarted(home, Reset_Pin_Activity.class);

        PreferenceUtils.saveString(context(), "password_value", "12345");
        home = start();
        home.binding.firstOptionView.performClick();
        assertStarted(home, Sign_InActivity.class);
    }

    @Test
    public void rateShareAndPrivacyPolicyAct() {
        HomeActivity home = start();
        home.binding.secondOptionView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        home.binding.thirdOptionView.performClick();
        // The third option starts a chooser whose EXTRA_INTENT carries the share text. Only the
        // store link built from the package name is checked, so other text around it may change.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + context().getPackageName()));

        home.binding.fourthOptionView.performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(home.getString(R.string.privacy_policy), policy.getDataString());
        // The ad container is looked up after Home has been refused, so it must be inflated even
        // on the finishing path.
        assertNotNull(home.findViewById(R.id.ad_container));
    }
}
