package binder;

import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a view with a stand-in view at the same place in its parent, and back.
 */
public final class LoadingBinder {
    public final View target;
    private View replacement;

    public LoadingBinder(View target) {
        this.target = target;
    }

    /** Puts [view] where the target is, with the target's layout params. */
    public void replace(View view) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null || replacement == view) {
            return;
        }
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(view, index, target.getLayoutParams());
        replacement = view;
    }

    /** Puts the target back in place of the stand-in. */
    public void restore() {
        if (replacement == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) replacement.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(replacement);
            parent.removeView(replacement);
            parent.addView(target, index, replacement.getLayoutParams());
        }
        replacement = null;
    }
}
