// Stand-in for results.ResultUtils, an R8-renamed internal of the Kotlin stdlib (kotlin.ResultKt, renamed) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package results;

public class ResultUtils {
    public static void throwOnFailure(Object result) {
    }
}
