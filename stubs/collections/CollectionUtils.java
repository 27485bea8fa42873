// Stand-in for collections.CollectionUtils, an R8-renamed internal of the Kotlin stdlib (collections, renamed) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher and by com/leaf/and/aleaf/SimpleVpnService.
// Called members only.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class CollectionUtils {
    public static Object firstOrNull(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> c) {
        return new ArrayList<>(c);
    }

    public static <T> List<T> toList(Collection<? extends T> c) {
        return new ArrayList<>(c);
    }

    public static <T> ArrayList<List<T>> chunked(Iterable<? extends T> items, int size) {
        return new ArrayList<>(CollectionsKt.chunked(items, size));
    }

    /** Elements joined by separator; the defaulted parts (prefix, postfix, limit) are not used. */
    public static String joinToString(Iterable<?> items, CharSequence separator, Object prefix, Object postfix, Object limit, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
