// Stand-in for PiracyChecker's AllowCallback.
package com.github.javiersantos.piracychecker.callbacks;

public interface AllowCallback {
    void allow();
}
