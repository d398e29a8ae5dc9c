// Stand-in for AndroidX BiometricViewModel: the activity-scoped state of one prompt.
package androidx.biometric;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public class BiometricViewModel extends ViewModel {
    public BiometricPrompt.PromptInfo mPromptInfo;
    /** Never used. */
    public Object mCryptoObject;
    public CharSequence mNegativeButtonTextOverride;
    public boolean mIsAwaitingResult;
    public boolean mIsDelayingPrompt;
    /** Set by BiometricPrompt: results are delivered to the callback on the executor. */
    public Executor executor;
    public BiometricPrompt.AuthenticationCallback callback;
}
