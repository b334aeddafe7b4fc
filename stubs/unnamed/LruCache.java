// Stand-in for Glide's LruCache sized by a maximum.
package unnamed;

public final class LruCache {
    public final long maxSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
