// Stand-in for AndroidX BiometricFragment (minified name): shows the prompt as an AlertDialog (no sensor is read); the lock screen for device credentials.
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

public class e_2 extends Fragment {
    /** mViewModel: the activity's, shared with BiometricPrompt. */
    public q_2 l0;
    /** mHandler */
    public final Handler k0 = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l0 = new ViewModelProvider(k()).get(q_2.class);
    }

    /** isManagingDeviceCredentialButton: only before API 29, and only when the device credential is allowed. */
    public boolean B0() {
        BiometricPrompt.d_2 info = l0.e;
        boolean credential = info.allowedAuthenticators != 0
                ? (info.allowedAuthenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0
                : info.deviceCredentialAllowed;
        return Build.VERSION.SDK_INT <= 28 && credential;
    }

    /** launchConfirmCredentialActivity: the lock-screen check; its result comes back to N. */
    public void D0() {
        KeyguardManager keyguard = (KeyguardManager) requireContext().getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = keyguard.createConfirmDeviceCredentialIntent(l0.e.title, l0.j);
        if (intent == null) {
            error(14, "No device credential");
        } else {
            x0(intent, 1);
        }
    }

    @Override
    public void N(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            l0.m = false;
            l0.executor.execute(() -> l0.callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult()));
        } else {
            error(10, "Authentication canceled");
        }
    }

    /** showPromptForAuthentication: the negative button reports error 13, cancelling reports error 10. */
    public void H0() {
        l0.m = true;
        BiometricPrompt.d_2 info = l0.e;
        CharSequence message = info.subtitle;
        if (info.description != null) {
            message = message == null ? info.description : message + "\n" + info.description;
        }
        CharSequence negative = l0.j != null ? l0.j : info.negativeText;
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(info.title)
                .setMessage(message)
                .setNegativeButton(negative, (shown, which) -> error(13, negative))
                .setOnCancelListener(shown -> error(10, "Authentication canceled"))
                .show();
    }

    private void error(int code, CharSequence text) {
        l0.m = false;
        l0.executor.execute(() -> l0.callback.onAuthenticationError(code, text));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** ShowPromptForAuthenticationRunnable */
    public static class g_2 implements Runnable {
        private final e_2 fragment;

        public g_2(e_2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.H0();
        }
    }
}
