package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler for blocking background work such as reading the installed apps.
 */
public final class BackgroundSchedulers {
    public static final Scheduler DEFAULT = Schedulers.io();

    private BackgroundSchedulers() {
    }
}
