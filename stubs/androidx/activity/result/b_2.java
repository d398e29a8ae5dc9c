// Stand-in for AndroidX ActivityResultLauncher (minified name).
package androidx.activity.result;

import android.os.Bundle;

public abstract class b_2<I> {
    /** launch(input, options) */
    public abstract void a(I input, Bundle options);
}
