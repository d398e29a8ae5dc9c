// Stand-in for MoPub's MoPubErrorCode (no stand-in fails on its own).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
