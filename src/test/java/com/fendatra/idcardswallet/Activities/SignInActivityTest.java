/*
 * Signs in against a PIN of 13579 stored before each test, entering digits by tapping keypad
 * buttons whose text matches them. The shadow BiometricManager decides whether the biometric
 * prompt appears, so the PIN tests turn it off first. pinAttempts counts wrong entries, and the
 * forgot-PIN link is hidden after one wrong entry and shown after three.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fendatra.idcardswallet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;

import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Before
    public void storePin() {
        PreferenceUtils.saveString(context(), "password_value", "13579");
    }

    private static void biometrics(boolean available) {
        ShadowBiometricManager manager = Shadow.extract(context().getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(available);
    }

    private static Sign_InActivity typePin(String pin) {
        Sign_InActivity activity = Robolectric.buildActivity(Sign_InActivity.class).setup().get();
        ViewGroup keypad = activity.findViewById(R.id.passcode_keypad);
        // Every keypad child is cast to Button, so the keypad must hold only buttons. A digit with
        // no matching key is skipped silently, leaving the PIN short.
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                Button key = (Button) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        settle();
        return activity;
    }

    @Test
    public void theRightPinOpensTheDashboard() {
        biometrics(false);
        Sign_InActivity activity = typePin("13579");
        assertStarted(activity, DashbrdActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPinsAreRefusedCountedAndOfferTheForgotPinLink() {
        biometrics(false);
        Sign_InActivity activity = typePin("11111");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, activity.pinAttempts);
        assertEquals(View.GONE, activity.forgotPinView.getVisibility());
        for (int i = 0; i < 2; i++) {
            // Five calls to onKey("2") enter 22222 straight into the passcode view without the
            // buttons; two rounds take the count from 1 to 3.
            for (int k = 0; k < 5; k++) activity.passcodeView.onKey("2");
            settle();
        }
        assertEquals(3, activity.pinAttempts);
        assertEquals(View.VISIBLE, activity.forgotPinView.getVisibility());
        activity.forgotPinView.performClick();
        assertStarted(activity, Reset_Pin_Activity.class);
        // The forgot link starts the reset screen but leaves sign-in open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void enrolledBiometricsShowThePrompt() {
        biometrics(true);
        Robolectric.buildActivity(Sign_InActivity.class).setup();
        settle();
        // The prompt is found as an alert dialog and checked by its title.
        assertEquals("Biometric Authentication",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
