// Stand-in for PiracyChecker's do-not-allow callback wrapper: delegates to the PiracyCheckerCallback.
package com.github.javiersantos.piracychecker;

import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public class PiracyChecker$callback$2 implements DoNotAllowCallback {
    private final PiracyCheckerCallback callback;

    public PiracyChecker$callback$2(PiracyCheckerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(PiracyCheckerError error, PirateApp app) {
        callback.a(error, app);
    }
}
