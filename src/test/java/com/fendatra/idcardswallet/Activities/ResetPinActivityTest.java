/*
 * Checks how the PIN screen validates its two entry fields, the terms checkbox and its dialog, and
 * what a valid PIN stores. The static AppConstants.resetRequested picks the title: set to true
 * before the build, the screen shows the change title; without it, the create title is expected.
 * submit() fills both fields, taps the button and returns the latest toast, so each check reads
 * the message from its own tap.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.fendatra.idcardswallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import constants.AppConstants;
import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ResetPinActivityTest {
    private Reset_Pin_Activity activity;

    private String submit(String first, String second) {
        ((EditText) activity.findViewById(R.id.firstPinView1)).setText(first);
        ((EditText) activity.findViewById(R.id.firstPinView2)).setText(second);
        activity.findViewById(R.id.btn_getStarted).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void badEntriesAndUnacceptedTermsAreRefused() {
        AppConstants.resetRequested = true;
        activity = Robolectric.buildActivity(Reset_Pin_Activity.class).setup().get();
        settle();
        assertEquals(activity.getString(R.string.pin_title_change), activity.getTitle().toString());
        // Each submit fixes one fault, so the messages come in the order of the checks: empty, not
        // 5 digits, mismatch, then unaccepted terms.
        assertEquals("Please enter 5 digits pin", submit("", ""));
        assertEquals("PIN must be 5 digits", submit("123", "123"));
        assertEquals("PIN don't match! Must re-enter PIN", submit("12345", "54321"));
        CheckBox terms = activity.findViewById(R.id.check_box);
        terms.performClick();
        // Tapping the box opens a policy dialog instead of ticking it, and Cancel leaves it
        // unticked.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancelButton).performClick();
        assertFalse(terms.isChecked());
        assertEquals("Please accept terms and conditions.", submit("12345", "12345"));
        // No refusal stores anything under password_value, and the screen stays open for another
        // try.
        assertNull(PreferenceUtils.getString(context(), "password_value"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptingThePoliciesChecksTheBoxAndAValidPinIsSaved() {
        activity = Robolectric.buildActivity(Reset_Pin_Activity.class).setup().get();
        settle();
        assertEquals(activity.getString(R.string.pin_title_create), activity.getTitle().toString());
        CheckBox terms = activity.findViewById(R.id.check_box);
        terms.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.acceptButton).performClick();
        assertTrue(terms.isChecked());

        submit("24680", "24680");
        // A valid PIN is stored as typed under password_value, Home is started, and the screen
        // finishes.
        assertEquals("24680", PreferenceUtils.getString(context(), "password_value"));
        assertStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
    }
}
