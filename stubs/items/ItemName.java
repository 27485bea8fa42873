// Stand-in for items.ItemName, an R8-renamed internal of an unidentified SDK (sortable items, decompiled into package items) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/util/MultiKeyComparator. Called members only; they do nothing.
package items;

public class ItemName implements SortableItem {
    public String name;
}
