/*
 * Inflates or binds the trial screen layout and holds direct references to its five required child
 * views, so callers reach them without repeated lookups. Both inflate overloads finish through
 * bind, which resolves each id once, so a built binding never holds a null field.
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
 * View binding of activity_acc_start_trial (the paid-trial screen), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccStartTrialBinding implements ViewBinding {
    private final View rootView;
    public final TextView updatePlan;
    public final TextView cancel;
    public final TextView buy;
    public final TextView disclaimer;
    public final View loadingLayout;

    private ActivityAccStartTrialBinding(View rootView, TextView updatePlan, TextView cancel, TextView buy, TextView disclaimer, View loadingLayout) {
        this.rootView = rootView;
        this.updatePlan = updatePlan;
        this.cancel = cancel;
        this.buy = buy;
        this.disclaimer = disclaimer;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccStartTrialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccStartTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams
        // and inflate returns this layout's root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_acc_start_trial, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before any
            // view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccStartTrialBinding bind(View rootView) {
        return new ActivityAccStartTrialBinding(rootView,
                find(rootView, R.id.update_plan, "updatePlan"),
                find(rootView, R.id.cancel, "cancel"),
                find(rootView, R.id.buy, "buy"),
                find(rootView, R.id.disclaimer, "disclaimer"),
                find(rootView, R.id.loading_layout, "loadingLayout"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // T is unchecked in this method; if the view found has another class, the
        // ClassCastException comes at the call in bind.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
