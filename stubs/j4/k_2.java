// Stand-in for Glide's DiskCacheStrategy under its R8 name: its constant a is CacheStrategy.THUMBNAIL.
package j4;

import cache.CacheStrategy;

public class k_2 extends CacheStrategy {
    public static final CacheStrategy a = THUMBNAIL;
}
