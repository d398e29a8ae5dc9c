/*
 * Sign-in screen that lets the user in by biometrics or by PIN. When the biometric preference is
 * on (it defaults to true) and the device can authenticate, a BiometricPrompt with
 * BiometricAuthCallback is built and started by driving its BiometricFragment directly; the other
 * capability results only show a toast. The PasscodeView is then set up with a length of 5 and the
 * stored password. Its results go to SignInPasscodeListener, which opens the dashboard on success
 * and counts failures in pinAttempts. The forgot-PIN link starts hidden and is shown by that
 * listener after three wrong PINs.
 */
package com.fendatra.idcardswallet.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.listeners.BiometricAuthCallback;

import com.fendatra.idcardswallet.LibPass.PasscodeView;
import com.fendatra.idcardswallet.R;

import constants.AppConstants;

import java.util.concurrent.Executor;

import utils.AppUtils;
import utils.PreferenceUtils;

public class Sign_InActivity extends AppCompatActivity {


    public PasscodeView passcodeView;
    public TextView forgotPinView;
    /**
     * Raised by SignInPasscodeListener.onFail; at FORGOT_PIN_ATTEMPTS (3) the forgot-PIN link
     * appears.
     */
    public int pinAttempts = 0;
    public BiometricPrompt biometricPrompt;
    /**
     * Main-thread executor, so the prompt's callbacks run on the UI thread.
     */
    public Executor executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing value counts as enabled, so biometrics are tried until the user switches them
        // off in settings.
        boolean enableBiometric = sharedPreferences.getBoolean("biometric", true);
        final BiometricManager biometricManager = new BiometricManager(new BiometricManager.DefaultInjector(this));
        if (enableBiometric) {
            // Only BIOMETRIC_SUCCESS starts a prompt. The three failure results show a toast, and
            // any other result does nothing, leaving the PIN entry.
            switch (biometricManager.canAuthenticate()) {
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
                    executor = ContextCompat.getMainExecutor(this);
                    biometricPrompt = new BiometricPrompt(Sign_InActivity.this, executor, new BiometricAuthCallback(Sign_InActivity.this));
                    // Validate and build the prompt info
                    if (TextUtils.isEmpty("Biometric Authentication")) {
                        throw new IllegalArgumentException("Title must be set and non-empty.");
                    }
                    // The 0 checked here is the same value passed as the last PromptInfo argument
                    // below, so the check and the prompt use one authenticator setting.
                    if (!AuthenticatorUtils.isSupportedCombination(0)) {
                        throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ")
                                .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
                    }
                    if (TextUtils.isEmpty("Use App Password")) {
                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                    }
                    TextUtils.isEmpty("Use App Password");
                    // Arguments in order: title, subtitle, no description, the negative button
                    // text, confirmation required, device credential not allowed, and the
                    // authenticator value checked above.
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo("Biometric Authentication",
                            "Login using fingerprint authentication", null, "Use App Password", true, false, 0);
                    // Start authentication through the prompt's biometric fragment
                    BiometricPrompt prompt = biometricPrompt;
                    FragmentManager clientFragmentManager = prompt.mClientFragmentManager;
                    // Authentication starts only with a client fragment manager whose state is not
                    // yet saved; in either other case the attempt is just logged and the PIN entry
                    // stays the only way in.
                    if (clientFragmentManager == null) {
                        Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                    } else if (!clientFragmentManager.isStateSaved()) {
                        FragmentManager fragmentManager = prompt.mClientFragmentManager;
                        BiometricFragment biometricFragment = (BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                        // An existing fragment is found by tag and reused. A new one is committed
                        // and executed at once so it is attached before getActivity() is read.
                        if (biometricFragment == null) {
                            biometricFragment = new BiometricFragment();
                            FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
                            transaction.doAddOp(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                            transaction.commitAllowingStateLoss();
                            fragmentManager.execPendingActions(true);
                            fragmentManager.forcePostponedTransactions();
                        }
                        FragmentActivity clientActivity = biometricFragment.getActivity();
                        // A fragment not yet attached to an activity cannot show the prompt, so
                        // this case is logged and skipped.
                        if (clientActivity == null) {
                            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                        } else {
                            BiometricViewModel viewModel = biometricFragment.mViewModel;
                            // The prompt info goes into the fragment's view model with no crypto
                            // object, so the result is a plain authentication.
                            viewModel.mPromptInfo = promptInfo;
                            String credentialDescription = null;
                            viewModel.mCryptoObject = null;
                            BiometricViewModel model;
                            // When the fragment manages the device-credential button, the negative
                            // text is overridden with the confirm-password string; otherwise the
                            // override is cleared to null.
                            if (biometricFragment.isManagingDeviceCredentialButton()) {
                                model = biometricFragment.mViewModel;
                                credentialDescription = biometricFragment.getString(R.string.confirm_device_credential_password);
                            } else {
                                model = biometricFragment.mViewModel;
                            }
                            model.mNegativeButtonTextOverride = credentialDescription;
                            // Three launch paths: the confirm-credential activity, when the
                            // fragment manages the credential button and weak biometrics are not
                            // available; a prompt delayed by 600 ms, when the view model asks for
                            // a delay; or the prompt at once.
                            if (biometricFragment.isManagingDeviceCredentialButton() && new BiometricManager(new BiometricManager.DefaultInjector(clientActivity)).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
                                biometricFragment.mViewModel.mIsAwaitingResult = true;
                                biometricFragment.launchConfirmCredentialActivity();
                            } else if (biometricFragment.mViewModel.mIsDelayingPrompt) {
                                biometricFragment.mHandler.postDelayed(new BiometricFragment.ShowPromptForAuthenticationRunnable(biometricFragment), 600L);
                            } else {
                                biometricFragment.showPromptForAuthentication();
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

        passcodeView = findViewById(R.id.passwordcode);
        passcodeView.passcodeLength = 5;
        passcodeView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        String password = PreferenceUtils.getString(this, "password_value");
        // The stored PIN must be all digits; for example "12a45" throws at 'a', so onCreate fails
        // before the passcode is set.
        for (int i = 0; i < password.length(); i++) {
            char digit = password.charAt(i);
            if (digit < '0' || digit > '9') {
                throw new RuntimeException("must be number digit");
            }
        }
        passcodeView.localPasscode = password;
        passcodeView.passcodeType = 1;
        forgotPinView = passcodeView.findViewById(R.id.forgotPin);
        // Default handler for the link. After three failures SignInPasscodeListener swaps in
        // ForgotPinListener, which does the same two steps: it sets resetRequested and opens
        // Reset_Pin_Activity.
        forgotPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.resetRequested = true;
                startActivity(new Intent(Sign_InActivity.this, Reset_Pin_Activity.class));
            }
        });

        // Hidden at start; onFail makes it visible once pinAttempts reaches 3.
        forgotPinView.setVisibility(View.GONE);

        // The listener keeps this activity to reach pinAttempts and forgotPinView and to finish it
        // on success.
        passcodeView.passcodeListener = new SignInPasscodeListener(this);

    }
}
