// Stand-in for PiracyChecker's DoNotAllowCallback (method minified to a).
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public interface DoNotAllowCallback {
    void a(PiracyCheckerError error, PirateApp app);
}
