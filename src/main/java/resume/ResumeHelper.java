package resume;

import android.os.SystemClock;

/**
 * Remembers when a screen of the other versions (ConnFailedPremium/RefreshActivity) last resumed
 * and when a native ad of BaseNativeAdActivity was last shown.
 */
public final class ResumeHelper {

    private static final ResumeHelper INSTANCE = new ResumeHelper();

    /** Elapsed-realtime millis of the last native ad shown, -1 before the first. */
    public static long lastNativeAdShown = -1L;

    /** Elapsed-realtime millis of the last resume, -1 before the first. */
    public long lastResumed = -1L;

    private ResumeHelper() {
    }

    public static ResumeHelper getInstance() {
        return INSTANCE;
    }

    public void markResumed() {
        lastResumed = SystemClock.elapsedRealtime();
    }

    public static void onNativeAdShown() {
        lastNativeAdShown = SystemClock.elapsedRealtime();
    }
}
