/*
 * Runs the success sequence of a PasscodeView once the animation it is attached to ends. It hides
 * the indicator, shows the success state and title, then shrinks and fades out pinEntryView while
 * successView grows and fades in. Only when successView's animation finishes does it clear the
 * entry and call onSuccess, if a listener is set. It works on the passed PasscodeView's fields
 * directly.
 */
package com.fendatra.idcardswallet.LibPass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SuccessAnimationListener extends AnimatorListenerAdapter {
    public final PasscodeView passcodeView;

    public SuccessAnimationListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        passcodeView.indicatorView.setVisibility(View.INVISIBLE);
        PasscodeView.setState(passcodeView, passcodeView.successPasscodeState);
        passcodeView.titleView.setText(passcodeView.successTitle);
        // Both view animations start together and last 500 ms, so the entry field shrinks to zero
        // while the success view grows to full size.
        passcodeView.pinEntryView.animate()
                .alpha(0)
                .scaleX(0)
                .scaleY(0)
                .setDuration(500)
                .start();
        // Only this animation carries the end listener, so the callback waits for the success view
        // to finish appearing.
        passcodeView.successView.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // With no listener set, the entry is left uncleared and nothing is
                        // reported.
                        if (passcodeView.passcodeListener != null) {
                            // The entry is cleared before onSuccess, so the listener runs after
                            // the passcode is reset.
                            PasscodeView.clearPasscode(passcodeView);
                            ((PasscodeView.PasscodeListener) passcodeView.passcodeListener).onSuccess();
                        }
                    }
                })
                .start();
    }
}
