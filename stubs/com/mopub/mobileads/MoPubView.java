// Stand-in for MoPub's MoPubView: a blank FrameLayout banner.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(MoPubAdSize size) {
    }

    public void loadAd() {
    }

    /** The blank banner has no refresh to stop. */
    public void destroy() {
    }

    public enum MoPubAdSize {
        HEIGHT_50
    }
}
