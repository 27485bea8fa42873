// Stand-in for collections.CollectionUtils, an R8-renamed internal of the Kotlin stdlib (collections, renamed) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package collections;

import java.util.List;

public class CollectionUtils {
    public static Object firstOrNull(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
