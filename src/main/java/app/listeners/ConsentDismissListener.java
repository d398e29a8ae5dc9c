/*
 * Dismissing the consent form starts a new form load with a type-4 HomeCallbacks as the success
 * listener and the shared FormLoadFailureListener for failures.
 * HomeCallbacks.onConsentFormLoadSuccess shows the form again while consent is still REQUIRED, so
 * closing the form can lead straight back to it.
 */
package app.listeners;

import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import consent.FormLoadFailureListener;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError it) {
        // Load the consent form again after it was dismissed.
        HomeCallbacks callbacks = new HomeCallbacks(activity, 4);
        FormLoadFailureListener failureListener = FormLoadFailureListener.INSTANCE;
        zzd.a(activity).c().a(callbacks, failureListener);
    }
}
