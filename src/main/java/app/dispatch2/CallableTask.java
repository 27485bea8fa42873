/*
 * Callable with two behaviours chosen by kind: one forwards three stored values to md.a and
 * returns its result, the other wraps a callable in a CrashlyticsTask and submits it to a
 * TaskManager's executor. The three Object slots are cast differently per kind, so the constructor
 * arguments must match the chosen kind.
 */
package app.dispatch2;

import com.inmobi.media.L4;
import com.inmobi.media.md;

import java.util.concurrent.Callable;

import app.push.AdShowTask;
import app.tasks.CrashlyticsTask;
import app.workers.TaskManager;

public final class CallableTask implements Callable {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public CallableTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Kind 0 reads first as md, second as String and third as L4.
                return md.a((md) this.first, (String) this.second, (L4) this.third);
            default:
                // Any other kind reads first as TaskManager, second as the Callable to wrap and
                // third as AdShowTask; the value returned is whatever submit returns, not the
                // wrapped callable's own result.
                TaskManager manager = (TaskManager) this.first;
                AdShowTask task = (AdShowTask) this.third;
                Callable callable = (Callable) this.second;
                CrashlyticsTask crashlyticsTask = new CrashlyticsTask(3, callable, task);
                return manager.executor.submit(crashlyticsTask);
        }
    }
}
