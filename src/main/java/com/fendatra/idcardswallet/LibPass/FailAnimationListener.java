/*
 * Runs the failure sequence of a PasscodeView once the animation it is attached to ends. It hides
 * the indicator, shows the fail title and failed state, then plays a shake on shakeTarget. When
 * the shake ends, it returns the view to the idle state and, if notifyOnFail is set and a listener
 * exists, clears the entry and calls onFail. All the state it uses lives in the passed
 * PasscodeView, whose fields it reads and writes directly.
 */
package com.fendatra.idcardswallet.LibPass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FailAnimationListener extends AnimatorListenerAdapter {
    public final PasscodeView passcodeView;

    public FailAnimationListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        passcodeView.indicatorView.setVisibility(View.INVISIBLE);
        passcodeView.titleView.setText(passcodeView.failTitle);
        PasscodeView.setState(passcodeView, passcodeView.failedState);

        // The second animator is started only from here, so the shake always follows the first
        // animation rather than overlapping it.
        Animator animator1 = passcodeView.createShakeAnimator(passcodeView.shakeTarget);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                // The idle state is restored even when notifyOnFail is false or no listener is
                // set.
                PasscodeView.setState(passcodeView, passcodeView.idlePasscodeState);

                // If notifyOnFail is false, the entry is neither cleared nor reported.
                if (passcodeView.notifyOnFail) {
                    if (passcodeView.passcodeListener != null){
                        // The entry is cleared before onFail, so the listener runs after the
                        // passcode is reset.
                        PasscodeView.clearPasscode(passcodeView);

                        ((PasscodeView.PasscodeListener) passcodeView.passcodeListener)
                        .onFail();
                    }
                }
            }
        });
        animator1.start();
    }
}
