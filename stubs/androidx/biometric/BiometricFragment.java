// Stand-in for AndroidX BiometricFragment: shows the prompt as an AlertDialog (no sensor is read); the lock screen for device credentials.
package androidx.biometric;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public class BiometricFragment extends Fragment {
    /** The activity's, shared with BiometricPrompt. */
    public BiometricViewModel mViewModel;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(getActivity()).get(BiometricViewModel.class);
    }

    /** Only before API 29, and only when the device credential is allowed. */
    public boolean isManagingDeviceCredentialButton() {
        BiometricPrompt.PromptInfo info = mViewModel.mPromptInfo;
        boolean credential = info.allowedAuthenticators != 0
                ? (info.allowedAuthenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0
                : info.deviceCredentialAllowed;
        return Build.VERSION.SDK_INT <= 28 && credential;
    }

    /** The lock-screen check; its result comes back to onActivityResult. */
    public void launchConfirmCredentialActivity() {
        KeyguardManager keyguard = (KeyguardManager) requireContext().getSystemService(Context.KEYGUARD_SERVICE);
        // The second argument is the lock screen's description. This stub passes the
        // negative-button override there, whereas AndroidX passes the prompt's subtitle, or its
        // description when there is no subtitle.
        Intent intent = keyguard.createConfirmDeviceCredentialIntent(mViewModel.mPromptInfo.title, mViewModel.mNegativeButtonTextOverride);
        if (intent == null) {
            error(14, "No device credential");
        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This stub ignores requestCode, so any result that reaches the fragment counts; AndroidX
        // acts only on its own code 1.
        if (resultCode == Activity.RESULT_OK) {
            mViewModel.mIsAwaitingResult = false;
            mViewModel.executor.execute(() -> mViewModel.callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult()));
        } else {
            error(10, "Authentication canceled");
        }
    }

    /** The negative button reports error 13, cancelling reports error 10. */
    public void showPromptForAuthentication() {
        mViewModel.mIsAwaitingResult = true;
        BiometricPrompt.PromptInfo info = mViewModel.mPromptInfo;
        CharSequence message = info.subtitle;
        if (info.description != null) {
            message = message == null ? info.description : message + "\n" + info.description;
        }
        CharSequence negative = mViewModel.mNegativeButtonTextOverride != null ? mViewModel.mNegativeButtonTextOverride : info.negativeText;
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(info.title)
                .setMessage(message)
                .setNegativeButton(negative, (shown, which) -> error(13, negative))
                .setOnCancelListener(shown -> error(10, "Authentication canceled"))
                .show();
    }

    private void error(int code, CharSequence text) {
        mViewModel.mIsAwaitingResult = false;
        mViewModel.executor.execute(() -> mViewModel.callback.onAuthenticationError(code, text));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class ShowPromptForAuthenticationRunnable implements Runnable {
        private final BiometricFragment fragment;

        public ShowPromptForAuthenticationRunnable(BiometricFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.showPromptForAuthentication();
        }
    }
}
