// Stand-in for PiracyChecker's error callback wrapper: delegates to the PiracyCheckerCallback.
package com.github.javiersantos.piracychecker;

import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public class PiracyChecker$callback$3 implements OnErrorCallback {
    private final PiracyCheckerCallback callback;

    public PiracyChecker$callback$3(PiracyCheckerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(PiracyCheckerError error) {
        callback.onError(error);
    }
}
