package tabs;

import android.os.Bundle;

/**
 * One page of a tab pager: its title, the fragment class to create and that fragment's arguments.
 */
public class TabItem {
    public final CharSequence title;
    public final String className;
    public final Bundle args;

    public TabItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }
}
