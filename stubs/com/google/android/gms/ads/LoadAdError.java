// Stand-in for Google Mobile Ads' LoadAdError: its message; no stand-in fails on its own.
package com.google.android.gms.ads;

public class LoadAdError {
    private String message;

    public String getMessage() {
        return message;
    }
}
