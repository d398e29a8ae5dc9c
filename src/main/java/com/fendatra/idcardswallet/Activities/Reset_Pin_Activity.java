/*
 * Hosts the PIN setup fragment and picks the screen title from a one-shot global flag, which
 * survives recreation through the saved state.
 */
package com.fendatra.idcardswallet.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.pin.PinSetupFragment;

import com.fendatra.idcardswallet.R;

import constants.AppConstants;

/**
 * Creates or changes the PIN through PinSetupFragment. The title says "Change PIN" when the user
 * asked for a reset (AppConstants.resetRequested), else "Create PIN".
 */
public class Reset_Pin_Activity extends AppCompatActivity {
    public boolean changePin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and a second replace would be unnecessary.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = new FragmentTransaction(getSupportFragmentManager());
            transaction.replace(R.id.pin_container, new PinSetupFragment());
            transaction.commit();
        }
        // The request is read once; after a recreation the saved state keeps the title.
        changePin = AppConstants.resetRequested
                || savedInstanceState != null && savedInstanceState.getBoolean("change_pin");
        // Cleared at once, so a later opening of this screen without a reset request shows Create
        // PIN.
        AppConstants.resetRequested = false;
        setTitle(changePin ? R.string.pin_title_change : R.string.pin_title_create);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that after a rotation, when the global flag is already false, the title stays
        // Change PIN.
        outState.putBoolean("change_pin", changePin);
    }
}
