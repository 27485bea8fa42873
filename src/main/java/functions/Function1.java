package functions;

/**
 * One-argument callback; the name this app's code uses for kotlin.jvm.functions.Function1.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
