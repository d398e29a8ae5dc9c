// Stand-in for AndroidX BiometricManager (minified name): built from its injector, which only carries the context.
package androidx.biometric;

import android.content.Context;

public class p_2 extends BiometricManager {
    public p_2(c_2 injector) {
        super(injector.context);
    }

    /** canAuthenticate() */
    public int a() {
        return canAuthenticate();
    }

    /** canAuthenticate(authenticators) */
    public int b(int authenticators) {
        return canAuthenticate(authenticators);
    }

    /** DefaultInjector */
    public static class c_2 {
        final Context context;

        public c_2(Context context) {
            this.context = context;
        }
    }
}
