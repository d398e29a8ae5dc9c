// Stand-in for AndroidX ActivityResult: a result code and its data.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    /** resultCode */
    public final int n;
    /** data */
    public final Intent o;

    public ActivityResult(int resultCode, Intent data) {
        n = resultCode;
        o = data;
    }
}
