package com.fendatra.idcardswallet.Activities;

import com.fendatra.idcardswallet.LibPass.PasscodeView;

/**
 * Holds the sign-in activity so passcode callbacks can reach it.
 */
public class SignInPasscodeListener implements PasscodeView.PasscodeListener {
    public final Sign_InActivity activity;

    public SignInPasscodeListener(Sign_InActivity activity) {
        this.activity = activity;
    }
}
