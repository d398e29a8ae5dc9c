// Stand-in for PiracyChecker's PiracyCheckerError.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    NOT_LICENSED,
    INVALID_INSTALLER_ID,
    PIRATE_APP_INSTALLED,
    THIRD_PARTY_STORE_INSTALLED
}
