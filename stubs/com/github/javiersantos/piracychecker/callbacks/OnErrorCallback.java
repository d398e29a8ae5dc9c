// Stand-in for PiracyChecker's OnErrorCallback: only a type here, as the checker reports no errors.
package com.github.javiersantos.piracychecker.callbacks;

public interface OnErrorCallback {
}
