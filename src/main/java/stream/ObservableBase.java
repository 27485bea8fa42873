package stream;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base of the app's RxJava sources (an Observable of untyped items), with the two error helpers
 * their subscribe code uses.
 */
public abstract class ObservableBase extends Observable<Object> {

    /** Rethrows errors that must not be swallowed (VirtualMachineError and the like). */
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    /** Hands an error no observer can take to RxJava's global handler. */
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
