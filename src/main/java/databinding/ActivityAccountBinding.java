/*
 * Inflates or binds the account page layout and exposes twelve looked-up controls plus the root
 * itself, typed as a SwipeRefreshLayout. The inflate overloads always end in bind, which casts the
 * root first and then resolves the remaining fields in declaration order. Every field of a built
 * binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;

/**
 * View binding of activity_account (the account page), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccountBinding implements ViewBinding {
    private final View rootView;
    /**
     * Not looked up: it is the same object as rootView, cast, so the layout's root element must be
     * a SwipeRefreshLayout or a subclass.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View backButton;
    public final View telegramButton;
    public final View supportButton;
    public final View settingsButton;
    public final TextView emailText;
    public final View copyEmailButton;
    public final TextView userIdText;
    public final View copyUserIdButton;
    public final TextView planText;
    public final View upgradeButton;
    public final TextView devicesTitle;
    public final LinearLayout deviceList;

    private ActivityAccountBinding(View rootView, SwipeRefreshLayout swipeRefreshLayout, View backButton, View telegramButton, View supportButton, View settingsButton, TextView emailText, View copyEmailButton, TextView userIdText, View copyUserIdButton, TextView planText, View upgradeButton, TextView devicesTitle, LinearLayout deviceList) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.backButton = backButton;
        this.telegramButton = telegramButton;
        this.supportButton = supportButton;
        this.settingsButton = settingsButton;
        this.emailText = emailText;
        this.copyEmailButton = copyEmailButton;
        this.userIdText = userIdText;
        this.copyUserIdButton = copyUserIdButton;
        this.planText = planText;
        this.upgradeButton = upgradeButton;
        this.devicesTitle = devicesTitle;
        this.deviceList = deviceList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind casts; with
        // true, inflate would return the parent and the cast in bind would apply to the parent
        // instead.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccountBinding bind(View rootView) {
        // The cast runs before any lookup, so a layout whose root is not a SwipeRefreshLayout
        // fails with ClassCastException even when every id exists.
        return new ActivityAccountBinding(rootView,
                (SwipeRefreshLayout) rootView,
                find(rootView, R.id.back_button, "backButton"),
                find(rootView, R.id.telegram_button, "telegramButton"),
                find(rootView, R.id.support_button, "supportButton"),
                find(rootView, R.id.settings_button, "settingsButton"),
                find(rootView, R.id.email_text, "emailText"),
                find(rootView, R.id.copy_email_button, "copyEmailButton"),
                find(rootView, R.id.user_id_text, "userIdText"),
                find(rootView, R.id.copy_user_id_button, "copyUserIdButton"),
                find(rootView, R.id.plan_text, "planText"),
                find(rootView, R.id.upgrade_button, "upgradeButton"),
                find(rootView, R.id.devices_title, "devicesTitle"),
                find(rootView, R.id.device_list, "deviceList"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // A view with the right id but another type than the field is not caught here; the
        // unchecked T makes it fail with ClassCastException back in bind.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
