/*
 * Holds one shared, stateless failure listener that can be passed wherever a ConsentInformation
 * update is requested.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;

/**
 * A failed consent information update is only logged; the app goes on without it.
 */
public final class ConsentListeners {
    public static final ConsentInformation.OnConsentInfoUpdateFailureListener FAILURE_LISTENER =
            error -> Log.w("Consent", "Consent information not updated: " + error.message);
}
