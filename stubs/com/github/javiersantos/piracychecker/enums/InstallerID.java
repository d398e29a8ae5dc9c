// Stand-in for PiracyChecker's InstallerID: the installer packages, '|'-separated (field minified to n).
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY("com.android.vending|com.google.android.feedback");

    public final String n;

    InstallerID(String packages) {
        n = packages;
    }
}
