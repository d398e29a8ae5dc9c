// Stand-in for Play Billing's BillingHelper log calls (minified zza): e = verbose, f = warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zza {
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
