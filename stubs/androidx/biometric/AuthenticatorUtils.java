// Stand-in for AndroidX AuthenticatorUtils.
package androidx.biometric;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.os.Build;

public class AuthenticatorUtils {
    /** 0 means the default (weak biometrics). */
    public static boolean isSupportedCombination(int authenticators) {
        switch (authenticators) {
            case 0, BIOMETRIC_STRONG, BIOMETRIC_WEAK, BIOMETRIC_WEAK | DEVICE_CREDENTIAL:
                return true;
            case BIOMETRIC_STRONG | DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29;
            case DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= 30;
            default:
                return false;
        }
    }
}
