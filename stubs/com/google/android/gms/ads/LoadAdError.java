// Stand-in for Google Mobile Ads' LoadAdError: the message (minified b); no stand-in fails on its own.
package com.google.android.gms.ads;

public class LoadAdError {
    public String b;
}
