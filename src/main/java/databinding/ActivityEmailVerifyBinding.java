/*
 * Inflates or binds the code verification layout, exposing six distinct views under nine field
 * names. bind looks up each field by id in declaration order; three ids are read twice, and the
 * second read of each gives the same view as the first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;
import com.mirarex.vpn.account.view.CodeInputView;

/**
 * View binding of activity_email_verify (the e-mail code verification screen), written in the form the ViewBinding generator gives.
 * submitButton is the sign-in button (changeEmailButton), sendCodeButton the resend link (resendText) and
 * progressView the loading overlay (loadingLayout) that hideProgress hides.
 */
public final class ActivityEmailVerifyBinding implements ViewBinding {
    private final View rootView;
    public final TextView verifyButton;
    /**
     * The code_input element must be a CodeInputView or a subclass, or bind fails with
     * ClassCastException.
     */
    public final CodeInputView codeInput;
    public final TextView resendText;
    public final TextView emailText;
    public final TextView changeEmailButton;
    /**
     * Same object as changeEmailButton; a click listener or text set through one name replaces
     * what was set through the other.
     */
    public final TextView submitButton;
    /**
     * Same object as resendText, because both are looked up with resend_text.
     */
    public final TextView sendCodeButton;
    public final View loadingLayout;
    /**
     * Same object as loadingLayout; changing the visibility of one changes the other.
     */
    public final View progressView;

    private ActivityEmailVerifyBinding(View rootView, TextView verifyButton, CodeInputView codeInput, TextView resendText, TextView emailText, TextView changeEmailButton, TextView submitButton, TextView sendCodeButton, View loadingLayout, View progressView) {
        this.rootView = rootView;
        this.verifyButton = verifyButton;
        this.codeInput = codeInput;
        this.resendText = resendText;
        this.emailText = emailText;
        this.changeEmailButton = changeEmailButton;
        this.submitButton = submitButton;
        this.sendCodeButton = sendCodeButton;
        this.loadingLayout = loadingLayout;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityEmailVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEmailVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_email_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityEmailVerifyBinding bind(View rootView) {
        // The repeated lookups of change_email_button, resend_text and loading_layout cannot fail
        // once the first of each has passed, since the tree does not change in between.
        return new ActivityEmailVerifyBinding(rootView,
                find(rootView, R.id.verify_button, "verifyButton"),
                find(rootView, R.id.code_input, "codeInput"),
                find(rootView, R.id.resend_text, "resendText"),
                find(rootView, R.id.email_text, "emailText"),
                find(rootView, R.id.change_email_button, "changeEmailButton"),
                find(rootView, R.id.change_email_button, "submitButton"),
                find(rootView, R.id.resend_text, "sendCodeButton"),
                find(rootView, R.id.loading_layout, "loadingLayout"),
                find(rootView, R.id.loading_layout, "progressView"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // T is unchecked here; a view of the wrong class fails with ClassCastException at the call
        // in bind.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
