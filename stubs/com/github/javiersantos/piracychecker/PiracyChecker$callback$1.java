// Stand-in for PiracyChecker's allow callback wrapper: delegates to the PiracyCheckerCallback.
package com.github.javiersantos.piracychecker;

import com.github.javiersantos.piracychecker.callbacks.AllowCallback;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;

public class PiracyChecker$callback$1 implements AllowCallback {
    private final PiracyCheckerCallback callback;

    public PiracyChecker$callback$1(PiracyCheckerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void allow() {
        callback.allow();
    }
}
