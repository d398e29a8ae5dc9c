// Stand-in for AndroidX BiometricPrompt: keeps the executor and callback in the activity's view model; BiometricFragment shows the prompt.
package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

public class BiometricPrompt {
    public FragmentManager mClientFragmentManager;

    public BiometricPrompt(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        mClientFragmentManager = activity.getSupportFragmentManager();
        BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        model.executor = executor;
        model.callback = callback;
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    public static class AuthenticationResult {
    }

    /** confirmationRequired only matters for passive (face) sensors, so it is not kept. */
    public static class PromptInfo {
        final CharSequence title;
        final CharSequence subtitle;
        final CharSequence description;
        final CharSequence negativeText;
        final boolean deviceCredentialAllowed;
        final int allowedAuthenticators;

        /**
         * Nothing is checked here, while AndroidX's PromptInfo.Builder.build() throws
         * IllegalArgumentException for an empty title, an unsupported authenticator combination,
         * or a negative button text that is wrongly present or absent.
         */
        public PromptInfo(CharSequence title, CharSequence subtitle, CharSequence description, CharSequence negativeText,
                boolean confirmationRequired, boolean deviceCredentialAllowed, int allowedAuthenticators) {
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.negativeText = negativeText;
            this.deviceCredentialAllowed = deviceCredentialAllowed;
            this.allowedAuthenticators = allowedAuthenticators;
        }
    }
}
