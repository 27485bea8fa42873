package tabs;

import android.content.Context;

import java.util.ArrayList;

/**
 * Ordered list of the pages of a TabPagerAdapter; the context is used to create the fragments.
 */
public class TabListBuilder {
    public final Context context;
    public final ArrayList<TabItem> items = new ArrayList<>();

    public TabListBuilder(Context context) {
        this.context = context;
    }

    public TabListBuilder add(TabItem item) {
        items.add(item);
        return this;
    }
}
