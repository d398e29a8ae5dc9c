// Stand-in for UMP's UserMessagingPlatform: only its form-load listener types.
package com.google.android.ump;

public interface UserMessagingPlatform {
    interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
