// Stand-in for j4.a_2, an R8-renamed internal of Glide (Option.CacheKeyUpdater, renamed to j4.a_2) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package j4;

import java.security.MessageDigest;

public interface a_2<T> {
    void b(byte[] keyBytes, T value, MessageDigest digest);
}
