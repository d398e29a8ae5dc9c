// Stand-in for Glide's DiskCacheStrategy: named constants only (the Glide stand-in caches nothing).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
