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

    public enum MoPubAdSize {
        HEIGHT_50
    }
}
