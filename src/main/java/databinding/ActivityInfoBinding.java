/*
 * Inflates or binds the info layout and keeps its close icon and its retry and feedback texts.
 * Both inflate paths end in bind, which fails on the first of the three ids it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvitix.vpn.free.proxy.R;

/**
 * View binding of activity_info (the info screen: close, retry, feedback), written in the form the ViewBinding generator gives.
 */
public final class ActivityInfoBinding implements ViewBinding {
    private final View rootView;
    /**
     * These ids are camelCase and match the field names, so a miss reads the same in both, for
     * example "Missing required view with ID: tvRetry".
     */
    public final ImageView ivClose;
    public final TextView tvRetry;
    public final TextView tvFeedback;

    private ActivityInfoBinding(View rootView, ImageView ivClose, TextView tvRetry, TextView tvFeedback) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvRetry = tvRetry;
        this.tvFeedback = tvFeedback;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root, which bind needs, while
        // the parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_info, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityInfoBinding bind(View rootView) {
        return new ActivityInfoBinding(rootView,
                find(rootView, R.id.ivClose, "ivClose"),
                find(rootView, R.id.tvRetry, "tvRetry"),
                find(rootView, R.id.tvFeedback, "tvFeedback"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // Returns null for an absent id, which this method turns into a NullPointerException.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
