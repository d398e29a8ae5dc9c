// Stand-in for PiracyChecker's PiracyCheckerCallback: all three callbacks in one; errors are ignored.
package com.github.javiersantos.piracychecker.callbacks;

public abstract class PiracyCheckerCallback implements AllowCallback, DoNotAllowCallback, OnErrorCallback {
}
