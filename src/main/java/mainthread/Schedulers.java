package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

/**
 * Scheduler whose work runs on the main (UI) thread, posted through a main-looper Handler.
 */
public final class Schedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Scheduler main = io.reactivex.schedulers.Schedulers.from(MAIN::post);

    private Schedulers() {
    }
}
