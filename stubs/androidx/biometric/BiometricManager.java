// Stand-in for AndroidX BiometricManager: asks the framework's BiometricManager (FingerprintManager before API 29).
package androidx.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = 0;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 1;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 11;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;

    private final Context context;

    BiometricManager(Context context) {
        this.context = context;
    }

    /** The injector only carries the context. */
    public BiometricManager(DefaultInjector injector) {
        this(injector.context);
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    /** Weak biometrics. */
    public int canAuthenticate() {
        return canAuthenticate(Authenticators.BIOMETRIC_WEAK);
    }

    /**
     * Unlike AndroidX, this stub never rejects an unsupported combination and ignores the argument
     * below API 30. API 29 runs the framework's no-argument check and older versions only ask
     * about fingerprints, so a device credential alone never counts.
     */
    public int canAuthenticate(int authenticators) {
        if (Build.VERSION.SDK_INT >= 30) {
            return context.getSystemService(android.hardware.biometrics.BiometricManager.class).canAuthenticate(authenticators);
        }
        if (Build.VERSION.SDK_INT == 29) {
            return context.getSystemService(android.hardware.biometrics.BiometricManager.class).canAuthenticate();
        }
        if (Build.VERSION.SDK_INT < 23 || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return BIOMETRIC_ERROR_NO_HARDWARE;
        }
        FingerprintManager fingerprints = context.getSystemService(FingerprintManager.class);
        return !fingerprints.isHardwareDetected() ? BIOMETRIC_ERROR_HW_UNAVAILABLE
                : fingerprints.hasEnrolledFingerprints() ? BIOMETRIC_SUCCESS : BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    public static class DefaultInjector {
        final Context context;

        public DefaultInjector(Context context) {
            this.context = context;
        }
    }

    public interface Authenticators {
        int BIOMETRIC_STRONG = 0x000F;
        int BIOMETRIC_WEAK = 0x00FF;
        int DEVICE_CREDENTIAL = 0x8000;
    }
}
