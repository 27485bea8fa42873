/*
 * Inflates or binds the one-time code login layout and holds its back control, input fields,
 * action buttons and progress view. Both inflate paths reach bind, which fills seven fields from
 * six ids and throws on the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;

/**
 * View binding of activity_login_onetime (the one-time code login screen), written in the form the ViewBinding generator gives.
 * otpInput is the address field (emailInput): the activity's text watcher keeps the view model's email.
 */
public final class ActivityLoginOnetimeBinding implements ViewBinding {
    private final View rootView;
    public final View backButton;
    public final EditText emailInput;
    /**
     * Same EditText object as emailInput; text read or written through either name is the same
     * content, and a text watcher added through both names is registered twice.
     */
    public final EditText otpInput;
    public final TextView sendButton;
    public final TextView loginButton;
    public final TextView resendButton;
    /**
     * Plain View, so progress_view may be any widget class.
     */
    public final View progressView;

    private ActivityLoginOnetimeBinding(View rootView, View backButton, EditText emailInput, EditText otpInput, TextView sendButton, TextView loginButton, TextView resendButton, View progressView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailInput = emailInput;
        this.otpInput = otpInput;
        this.sendButton = sendButton;
        this.loginButton = loginButton;
        this.resendButton = resendButton;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginOnetimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginOnetimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; the parent, if given,
        // only provides LayoutParams.
        View root = inflater.inflate(R.layout.activity_login_onetime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityLoginOnetimeBinding bind(View rootView) {
        // email_input is looked up twice, so the layout needs no separate code field for bind to
        // succeed.
        return new ActivityLoginOnetimeBinding(rootView,
                find(rootView, R.id.back_button, "backButton"),
                find(rootView, R.id.email_input, "emailInput"),
                find(rootView, R.id.email_input, "otpInput"),
                find(rootView, R.id.send_button, "sendButton"),
                find(rootView, R.id.login_button, "loginButton"),
                find(rootView, R.id.resend_button, "resendButton"),
                find(rootView, R.id.progress_view, "progressView"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // T is unchecked; an EditText lookup that finds another class fails with
        // ClassCastException in bind.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
