// Stand-in for Google Mobile Ads' AdSize: only the banner constant (minified h).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize h = new AdSize();
}
