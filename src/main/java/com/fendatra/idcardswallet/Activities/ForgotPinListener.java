/*
 * Click handler for the forgot-PIN link. It sets the shared AppConstants.resetRequested flag, then
 * opens Reset_Pin_Activity from the sign-in activity held by the given passcode listener.
 */
package com.fendatra.idcardswallet.Activities;

import android.content.Intent;
import android.view.View;

import constants.AppConstants;

public class ForgotPinListener implements View.OnClickListener {
    public final SignInPasscodeListener passcodeListener;
    public ForgotPinListener(SignInPasscodeListener passcodeListener) {
        this.passcodeListener = passcodeListener;
    }
    @Override
    public void onClick(View v) {
        AppConstants.resetRequested = true;
        this.passcodeListener.activity.startActivity(new Intent(this.passcodeListener.activity, Reset_Pin_Activity.class));
    }
}
