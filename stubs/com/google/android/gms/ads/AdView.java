// Stand-in for Google Mobile Ads' AdView: a blank FrameLayout banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The size and the unit ID are both dropped here; the library's view needs both before it can
     * load an ad.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** A blank ad. */
    public void loadAd(AdRequest request) {
    }
}
