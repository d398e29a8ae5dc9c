// Stand-in for PiracyChecker's PiracyCheckerCallback: all three callbacks in one; errors are ignored.
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public abstract class PiracyCheckerCallback implements AllowCallback, DoNotAllowCallback, OnErrorCallback {
    @Override
    public void onError(PiracyCheckerError error) {
    }
}
