/*
 * Inflates or binds the payment page layout and keeps typed references to its back control and its
 * WebView. Both inflate paths end in bind, which looks each id up once and throws if either is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;

/**
 * View binding of activity_acc_web_view (the payment page screen), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccWebViewBinding implements ViewBinding {
    private final View rootView;
    public final View back;
    /**
     * Typed as WebView, so the web_view element must be a WebView or a subclass, or bind fails
     * with ClassCastException.
     */
    public final WebView webView;

    private ActivityAccWebViewBinding(View rootView, View back, WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_acc_web_view, parent, false);
        if (attachToParent) {
            // Adding after inflation gives the same tree as inflating straight into the parent,
            // but keeps the return value this layout's root.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccWebViewBinding bind(View rootView) {
        return new ActivityAccWebViewBinding(rootView,
                find(rootView, R.id.back, "back"),
                find(rootView, R.id.web_view, "webView"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // The message names the binding field, not the resource id: a missing web_view gives
        // "Missing required view with ID: webView".
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
