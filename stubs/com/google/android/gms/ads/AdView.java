// Stand-in for Google Mobile Ads' AdView: a blank FrameLayout banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The internal ad-view delegate (minified n): n.d(request) is loadAd(request), a blank ad. */
    public final Loader n = new Loader();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public static final class Loader {
        public void d(Object request) {
        }
    }
}
