// Stand-in for UMP's internal component (minified zzd): one app-wide ConsentInformation; c() is the form loader, which finds no form.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class zzd {
    private static final zzd INSTANCE = new zzd();
    private final ConsentInformation information = new ConsentInformation();

    public static zzd a(Context context) {
        return INSTANCE;
    }

    /** getConsentInformation. */
    public ConsentInformation b() {
        return information;
    }

    /** The form loader. */
    public zzd c() {
        return this;
    }

    /** loadConsentForm: no form is available. */
    public void a(UserMessagingPlatform.OnConsentFormLoadSuccessListener success,
                  UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.onConsentFormLoadFailure(new FormError("No available form")));
    }
}
