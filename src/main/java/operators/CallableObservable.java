/*
 * Turns a Callable into an Observable by handing each subscription to RxJava's
 * ObservableFromCallable, so the callable runs again for every subscriber.
 */
package operators;

import java.util.concurrent.Callable;

import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;

import stream.ObservableBase;

/**
 * Emits the one value the callable returns, then completes (RxJava's fromCallable).
 */
public final class CallableObservable extends ObservableBase {
    public final Callable<?> callable;

    public CallableObservable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // The callable runs on the subscribing thread, and an exception it throws reaches the
        // observer's onError.
        new ObservableFromCallable<Object>(callable).subscribe(observer);
    }
}
