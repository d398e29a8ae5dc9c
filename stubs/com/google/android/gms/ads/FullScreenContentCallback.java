// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() = dismissed, b() = shown.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }
}
