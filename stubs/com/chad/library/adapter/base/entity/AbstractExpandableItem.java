// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper,
// JitPack only, not on Maven Central): an item of an expandable list, at its level, holding its
// child items.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private final List<T> subItems = new ArrayList<>();

    public abstract int getLevel();

    public List<T> getSubItems() {
        return subItems;
    }
}
