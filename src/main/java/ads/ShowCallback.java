package ads;

/**
 * Listener for one showing of an ad: shown, clicked, closed, or failed with a code.
 */
public interface ShowCallback {
    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    /** Listeners without a failure path ignore it. */
    default void onAdFailed(int code) {
    }

    /** The name AdCacheManager uses for onAdFailed. */
    default void onFailed(int code) {
        onAdFailed(code);
    }
}
