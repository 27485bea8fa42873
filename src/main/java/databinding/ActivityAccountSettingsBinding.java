/*
 * Inflates or binds the account settings layout and exposes its back, report, delete and logout
 * controls. bind resolves the four ids in order and throws on the first absent one; each inflate
 * path ends there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;

/**
 * View binding of activity_account_settings (the account settings screen), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
    private final View rootView;
    /**
     * All four fields are typed as View, so a lookup here can fail only on a missing id, never on
     * the view's class.
     */
    public final View backButton;
    public final View reportButton;
    /**
     * Bound from the id delete_account_button, so field name and id differ; a miss reports
     * deleteButton, not the resource name.
     */
    public final View deleteButton;
    public final View logoutButton;

    private ActivityAccountSettingsBinding(View rootView, View backButton, View reportButton, View deleteButton, View logoutButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.reportButton = reportButton;
        this.deleteButton = deleteButton;
        this.logoutButton = logoutButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccountSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; the parent, if any, only
        // provides LayoutParams until the addView below.
        View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccountSettingsBinding bind(View rootView) {
        return new ActivityAccountSettingsBinding(rootView,
                find(rootView, R.id.back_button, "backButton"),
                find(rootView, R.id.report_button, "reportButton"),
                find(rootView, R.id.delete_account_button, "deleteButton"),
                find(rootView, R.id.logout_button, "logoutButton"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // Returns null for an absent id, which becomes a NullPointerException carrying the field
        // name.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
