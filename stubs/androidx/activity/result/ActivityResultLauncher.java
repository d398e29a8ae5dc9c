// Stand-in for AndroidX ActivityResultLauncher.
package androidx.activity.result;

import android.os.Bundle;

public abstract class ActivityResultLauncher<I> {
    /**
     * AndroidX takes an ActivityOptionsCompat here instead of a Bundle, and also offers
     * launch(input) without options.
     */
    public abstract void launch(I input, Bundle options);
}
