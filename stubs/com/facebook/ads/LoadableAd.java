// Stand-in for Facebook Audience Network's ad loading: a request loads one blank ad, reported on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    final Handler main = new Handler(Looper.getMainLooper());
    L listener;
    boolean loaded;

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        // Every load succeeds here and onError is never called, unlike Audience Network, where a
        // load can fail.
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    /** A load still to be reported is dropped. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    /** The load configuration and its builder in one: build() returns itself. */
    public final class LoadConfig {
        L listener;

        public LoadConfig withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
