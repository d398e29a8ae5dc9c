// Stand-in for AndroidX BiometricViewModel (minified name): the activity-scoped state of one prompt.
package androidx.biometric;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public class q_2 extends ViewModel {
    /** mPromptInfo */
    public BiometricPrompt.d_2 e;
    /** mCryptoObject (never used) */
    public Object f;
    /** mNegativeButtonTextOverride */
    public CharSequence j;
    /** mIsAwaitingResult */
    public boolean m;
    /** mIsDelayingPrompt */
    public boolean o;
    /** Set by BiometricPrompt: results are delivered to the callback on the executor. */
    public Executor executor;
    public BiometricPrompt.AuthenticationCallback callback;
}
