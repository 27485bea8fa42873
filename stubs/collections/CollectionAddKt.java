// Stand-in for collections.CollectionAddKt, an R8-renamed internal of the Kotlin stdlib (collections, renamed) (not in the
// sources, not served on Maven Central), called by com/leaf/and/aleaf/SimpleVpnService. Called members only.
package collections;

import java.util.Collection;

public class CollectionAddKt {
    /** Adds every element of items to target. */
    public static <T> boolean addAll(Iterable<? extends T> items, Collection<? super T> target) {
        boolean changed = false;
        for (T item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
