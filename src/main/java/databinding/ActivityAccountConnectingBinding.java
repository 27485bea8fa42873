/*
 * Inflates or binds the sign-in progress layout and holds its loading view and loading text. bind
 * resolves both ids once and throws if either is missing, so later code can use the fields without
 * null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;

/**
 * View binding of activity_account_connecting (the Google auto sign-in screen), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccountConnectingBinding implements ViewBinding {
    private final View rootView;
    /**
     * Kept as a plain View, so any widget class works for this id; only loadingText must be a
     * TextView.
     */
    public final View loadingView;
    public final TextView loadingText;

    private ActivityAccountConnectingBinding(View rootView, View loadingView, TextView loadingText) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.loadingText = loadingText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccountConnectingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountConnectingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent build the root's LayoutParams
        // while inflate still returns this layout's root.
        View root = inflater.inflate(R.layout.activity_account_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccountConnectingBinding bind(View rootView) {
        return new ActivityAccountConnectingBinding(rootView,
                find(rootView, R.id.loading_view, "loadingView"),
                find(rootView, R.id.loading_text, "loadingText"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // Example: a layout without loading_text makes this throw "Missing required view with ID:
        // loadingText".
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
