package app.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.my.target.a3;

import java.util.concurrent.CountDownLatch;

/** Counts down a latch from a callback or when a task completes. */
public final class LatchReleaser implements a3.b, Continuation {
    public final CountDownLatch latch;

    public LatchReleaser(CountDownLatch latch) { this.latch = latch; }

    @Override public void a(boolean success) { a3.a(latch, success); }

    /**
     * Counts down once per completion without reading the task's result, so a failed task also
     * releases anyone waiting on the latch.
     */
    @Override public Object then(Task task) { latch.countDown(); return null; }
}
