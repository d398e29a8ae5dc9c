/*
 * Reports the outcome of a biometric prompt by writing a status message into the sign-in screen's
 * forgotPinView. Errors and failed attempts only change that text. Success also opens the
 * dashboard and closes the sign-in screen.
 */
package app.listeners;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import com.fendatra.idcardswallet.Activities.DashbrdActivity;
import com.fendatra.idcardswallet.Activities.Sign_InActivity;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final Sign_InActivity activity;

    public BiometricAuthCallback(Sign_InActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        activity.forgotPinView.setText("Authentication Error");
    }

    @Override
    public void onAuthenticationFailed() {
        activity.forgotPinView.setText("Authentication Failure");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.forgotPinView.setText("Authentication succeed...!");
        Intent dashbrdIntent = new Intent(activity, DashbrdActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the task and removes the
        // activities above it, instead of stacking a second copy.
        dashbrdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish only marks the activity as finishing, so it can still serve as the context for
        // the launch on the next line.
        activity.finish();
        activity.startActivity(dashbrdIntent);
    }
}
