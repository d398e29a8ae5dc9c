// Stand-in for Glide's DiskCacheStrategy: named constants only (the Glide stand-in caches nothing).
package cache;

public class CacheStrategy {
    public static final CacheStrategy THUMBNAIL = new CacheStrategy();
}
