// Stand-in for PiracyChecker's error callback wrapper: no error is ever reported, so there is nothing to pass on.
package com.github.javiersantos.piracychecker;

import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;

public class PiracyChecker$callback$3 implements OnErrorCallback {
    public PiracyChecker$callback$3(PiracyCheckerCallback callback) {
    }
}
