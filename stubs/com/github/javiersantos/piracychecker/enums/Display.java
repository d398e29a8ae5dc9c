// Stand-in for PiracyChecker's Display: only the licence-screen mode is used.
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    ACTIVITY
}
