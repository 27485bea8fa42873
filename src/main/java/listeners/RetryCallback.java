package listeners;

/**
 * Told when something the app showed (e.g. the billing result dialog) is gone, so the owner can
 * try its pending work again.
 */
public interface RetryCallback {
    void retry();
}
