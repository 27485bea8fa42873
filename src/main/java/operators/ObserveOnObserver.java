package operators;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Passes every event on to the downstream observer on the worker's thread (RxJava's observeOn),
 * in the order received. The worker is disposed after the terminal event.
 */
public final class ObserveOnObserver implements Observer<Object> {
    public final Observer<Object> downstream;
    public final Scheduler.Worker worker;
    public final int bufferSize;

    public ObserveOnObserver(Observer<Object> downstream, Scheduler.Worker worker, int bufferSize) {
        this.downstream = downstream;
        this.worker = worker;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(new CompositeDisposable(d, worker));
    }

    @Override
    public void onNext(Object value) {
        worker.schedule(() -> downstream.onNext(value));
    }

    @Override
    public void onError(Throwable error) {
        worker.schedule(() -> {
            downstream.onError(error);
            worker.dispose();
        });
    }

    @Override
    public void onComplete() {
        worker.schedule(() -> {
            downstream.onComplete();
            worker.dispose();
        });
    }
}
