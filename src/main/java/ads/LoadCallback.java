package ads;

/**
 * Listener for a placement load: the loaded ad and whether it came from the cache without a new
 * load, or a negative failure code.
 */
public interface LoadCallback {
    default void onLoadStart() {
    }

    void onCacheLoaded(AdController ad, boolean fromCache);

    void onLoadFailed(int code);

    /** The names SyncAdLoader and AdCacheManager use for onCacheLoaded. */
    default void onLoadSuccess(AdController ad, boolean fromCache) {
        onCacheLoaded(ad, fromCache);
    }

    default void onLoaded(AdController ad, boolean fromCache) {
        onCacheLoaded(ad, fromCache);
    }
}
