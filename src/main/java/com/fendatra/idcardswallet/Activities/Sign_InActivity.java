package com.fendatra.idcardswallet.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.p_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;
import androidx.preference.e_2;

import app.listeners.BiometricAuthCallback;

import com.fendatra.idcardswallet.LibPass.PasscodeView;
import com.fendatra.idcardswallet.R;

import constants.AppConstants;

import e.h_2;

import java.util.concurrent.Executor;

import utils.AppUtils;
import utils.PreferenceUtils;

/**
 * Unlock screen. It may show a biometric prompt on create, and always sets up the 5-digit passcode
 * view.
 */
public class Sign_InActivity extends h_2 {


    public PasscodeView passcodeView;
    public TextView forgotPinView;
    public int pinAttempts = 0;
    public BiometricPrompt biometricPrompt;
    public Executor executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        SharedPreferences sharedPreferences = e_2.a(this);
        // When never set, the preference defaults to true, so the prompt is attempted even if
        // settings were never opened.
        boolean enableBiometric = sharedPreferences.getBoolean("biometric", true);
        final p_2 biometricManager = new p_2(new p_2.c_2(this));
        if (enableBiometric) {
            // Only BIOMETRIC_SUCCESS starts a prompt; other known codes only toast, and any
            // unknown code does nothing. The passcode stays usable in every case.
            switch (biometricManager.a()) {
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    Toast.makeText(this, "Biometric features are currently unavailable.", Toast.LENGTH_SHORT).show();
                    break;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    Toast.makeText(this, "Biometric features are currently unavailable", Toast.LENGTH_SHORT).show();
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    Toast.makeText(this, "Biometric features are available but not enrolled!", Toast.LENGTH_SHORT).show();
                    break;
                case BiometricManager.BIOMETRIC_SUCCESS: {
                    executor = c0.a_2.c(this);
                    biometricPrompt = new BiometricPrompt(Sign_InActivity.this, executor, new BiometricAuthCallback(Sign_InActivity.this));
                    // Validate and build the prompt info
                    if (TextUtils.isEmpty("Biometric Authentication")) {
                        throw new IllegalArgumentException("Title must be set and non-empty.");
                    }
                    if (!androidx.biometric.c_2.b(0)) {
                        throw new IllegalArgumentException(b_2.a("Authenticator combination is unsupported on API ")
                                .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
                    }
                    if (TextUtils.isEmpty("Use App Password")) {
                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                    }
                    TextUtils.isEmpty("Use App Password");
                    // The negative button "Use App Password" is the way back to the passcode.
                    BiometricPrompt.d_2 promptInfo = new BiometricPrompt.d_2("Biometric Authentication",
                            "Login using fingerprint authentication", null, "Use App Password", true, false, 0);
                    // Start authentication through the prompt's biometric fragment
                    BiometricPrompt prompt = biometricPrompt;
                    FragmentManager clientFragmentManager = prompt.a;
                    // Without a fragment manager, or once state is saved, the start is only logged
                    // and skipped.
                    if (clientFragmentManager == null) {
                        Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                    } else if (!clientFragmentManager.S()) {
                        FragmentManager fragmentManager = prompt.a;
                        androidx.biometric.e_2 biometricFragment = (androidx.biometric.e_2) fragmentManager.I("androidx.biometric.BiometricFragment");
                        // An existing fragment is found by tag and reused. A new one is committed
                        // and executed at once so it is attached before k() is read.
                        if (biometricFragment == null) {
                            biometricFragment = new androidx.biometric.e_2();
                            androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
                            transaction.d(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                            transaction.j();
                            fragmentManager.C(true);
                            fragmentManager.J();
                        }
                        q_2 clientActivity = biometricFragment.k();
                        if (clientActivity == null) {
                            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                        } else {
                            androidx.biometric.q_2 viewModel = biometricFragment.l0;
                            viewModel.e = promptInfo;
                            String credentialDescription = null;
                            viewModel.f = null;
                            androidx.biometric.q_2 model;
                            if (biometricFragment.B0()) {
                                model = biometricFragment.l0;
                                credentialDescription = biometricFragment.G(R.string.confirm_device_credential_password);
                            } else {
                                model = biometricFragment.l0;
                            }
                            model.j = credentialDescription;
                            if (biometricFragment.B0() && new p_2(new p_2.c_2(clientActivity)).b(255) != 0) {
                                biometricFragment.l0.m = true;
                                biometricFragment.D0();
                            } else if (biometricFragment.l0.o) {
                                biometricFragment.k0.postDelayed(new androidx.biometric.e_2.g_2(biometricFragment), 600L);
                            } else {
                                biometricFragment.H0();
                            }
                        }
                    } else {
                        Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                    }
                    break;
                }
            }
        }


        AppUtils.initActivity(Sign_InActivity.this);

        passcodeView = (PasscodeView) findViewById(R.id.passwordcode);
        // PIN length is fixed at 5 digits.
        passcodeView.passcodeLength = 5;
        passcodeView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        String password = PreferenceUtils.getString(this, "password_value");
        // The stored password must be digits only; any other character throws here and onCreate
        // fails.
        for (int i = 0; i < password.length(); i++) {
            char digit = password.charAt(i);
            if (digit < '0' || digit > '9') {
                throw new RuntimeException("must be number digit");
            }
        }
        passcodeView.localPasscode = password;
        passcodeView.passcodeType = 1;
        forgotPinView = (TextView) passcodeView.findViewById(R.id.forgotPin);
        forgotPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.resetRequested = true;
                startActivity(new Intent(Sign_InActivity.this, Reset_Pin_Activity.class));
            }
        });

        // The forgot-PIN link is hidden, though its click handler is already set.
        forgotPinView.setVisibility(View.GONE);

        passcodeView.passcodeListener = new SignInPasscodeListener(this);

    }
}
