package functions;

/**
 * A deferred action with no argument, run by invoke(); the name this app's code uses for
 * kotlin.jvm.functions.Function0.
 */
public interface Holder extends kotlin.jvm.functions.Function0<Object> {
}
