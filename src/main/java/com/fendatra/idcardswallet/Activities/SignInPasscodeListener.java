package com.fendatra.idcardswallet.Activities;

import android.content.Intent;
import android.view.View;

import com.fendatra.idcardswallet.LibPass.PasscodeView;

/**
 * Holds the sign-in activity so passcode callbacks can reach it. The right PIN opens the
 * dashboard; after FORGOT_PIN_ATTEMPTS wrong ones the forgot-PIN link shows.
 */
public class SignInPasscodeListener implements PasscodeView.PasscodeListener {
    public final Sign_InActivity activity;

    public static final int FORGOT_PIN_ATTEMPTS = 3;

    public SignInPasscodeListener(Sign_InActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Intent dashbrdIntent = new Intent(activity, DashbrdActivity.class);
        dashbrdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(dashbrdIntent);
    }

    @Override
    public void onFail() {
        activity.pinAttempts++;
        if (activity.pinAttempts >= FORGOT_PIN_ATTEMPTS) {
            activity.forgotPinView.setVisibility(View.VISIBLE);
            activity.forgotPinView.setOnClickListener(new ForgotPinListener(this));
        }
    }
}
