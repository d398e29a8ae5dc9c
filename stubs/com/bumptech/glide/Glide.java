// Stand-in for Glide 4: Glide.with(...) is the request manager; requests decode files straight into ImageViews.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public final class Glide {
    /** Requests are not tied to the context's lifecycle here. */
    public static Glide with(Context context) {
        return new Glide();
    }

    public RequestBuilder load(File file) {
        return new RequestBuilder(file);
    }
}
