package operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import stream.ObservableBase;

/**
 * Subscribes to the source on the given scheduler, so its work runs there (RxJava's subscribeOn).
 */
public final class SubscribeOnObservable extends ObservableBase {
    public final ObservableSource<Object> source;
    public final Scheduler scheduler;

    public SubscribeOnObservable(ObservableSource<Object> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        new ObservableSubscribeOn<Object>(source, scheduler).subscribe(observer);
    }
}
