/*
 * Inflates or binds the sign-in layout and keeps its root plus five child views in fields. Both
 * inflate overloads inflate without attaching, add the root to the parent themselves when asked,
 * and then call bind, which looks up each id under the root in field order.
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
 * View binding of activity_acc_login (the sign-in screen), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccLoginBinding implements ViewBinding {
    private final View rootView;
    /**
     * The three buttons are typed TextView, so their ids must be on TextViews or subclasses; the
     * loading and progress views can be any View.
     */
    public final TextView googleLoginButton;
    public final TextView onetimeLoginButton;
    public final TextView termsButton;
    public final View loadingLayout;
    public final View progressView;

    private ActivityAccLoginBinding(View rootView, TextView googleLoginButton, TextView onetimeLoginButton, TextView termsButton, View loadingLayout, View progressView) {
        this.rootView = rootView;
        this.googleLoginButton = googleLoginButton;
        this.onetimeLoginButton = onetimeLoginButton;
        this.termsButton = termsButton;
        this.loadingLayout = loadingLayout;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccLoginBinding inflate(LayoutInflater inflater) {
        // A null parent means the layout root's own layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityAccLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is not attached yet, so the parent only supplies layout params. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_acc_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccLoginBinding bind(View rootView) {
        return new ActivityAccLoginBinding(rootView,
                find(rootView, R.id.google_login_button, "googleLoginButton"),
                find(rootView, R.id.onetime_login_button, "onetimeLoginButton"),
                find(rootView, R.id.terms_button, "termsButton"),
                find(rootView, R.id.loading_layout, "loadingLayout"),
                find(rootView, R.id.progress_view, "progressView"));
    }

    /**
     * The cast to T is unchecked, so a matching id on the wrong view class throws
     * ClassCastException where the value is used, not NullPointerException.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        // Only the root's children are searched, so an id on the root itself is not matched.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
