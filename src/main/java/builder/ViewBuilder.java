package builder;

import android.view.View;

/**
 * Settings of a loading placeholder for one view: the view it stands in for, the placeholder
 * layout and its option flags.
 */
public final class ViewBuilder {
    public final View target;
    public int layoutId;
    /** Placeholder option flags; 0 = plain placeholder. */
    public int options;

    public ViewBuilder(View target) {
        this.target = target;
    }
}
