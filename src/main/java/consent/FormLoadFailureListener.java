/*
 * Logs the form error's message as a warning under the tag "Consent" and does nothing else;
 * INSTANCE is one shared object that holds no state.
 */
package consent;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A consent form that fails to load is only logged; the app goes on without it.
 */
public final class FormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public static final FormLoadFailureListener INSTANCE = new FormLoadFailureListener();

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        Log.w("Consent", "Consent form not loaded: " + error.message);
    }
}
