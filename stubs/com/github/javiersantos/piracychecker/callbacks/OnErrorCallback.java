// Stand-in for PiracyChecker's OnErrorCallback.
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public interface OnErrorCallback {
    void onError(PiracyCheckerError error);
}
