// Stand-in for functions.BinaryFunction, an R8-renamed internal of the Kotlin stdlib (kotlin.jvm.functions.Function2, renamed) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package functions;

public interface BinaryFunction<P1, P2, R> {
    R invoke(P1 first, P2 second);
}
