/*
 * Inflates or binds the plan choice layout and keeps its root plus seven child views in fields.
 * Both inflate overloads inflate without attaching, add the root to the parent themselves when
 * asked, and then call bind. bind looks up each id under the root in field order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirarex.vpn.account.R;

/**
 * View binding of activity_acc_choose_plan (the plan choice screen), written in the form the ViewBinding generator gives.
 */
public final class ActivityAccChoosePlanBinding implements ViewBinding {
    private final View rootView;
    public final View back;
    /**
     * Only baseTitle and recyclerView have narrower types, so only those two ids must be on views
     * of a matching class.
     */
    public final View refresh;
    public final TextView baseTitle;
    public final RecyclerView recyclerView;
    public final View qrType;
    public final View cardType;
    public final View loadingLayout;

    private ActivityAccChoosePlanBinding(View rootView, View back, View refresh, TextView baseTitle, RecyclerView recyclerView, View qrType, View cardType, View loadingLayout) {
        this.rootView = rootView;
        this.back = back;
        this.refresh = refresh;
        this.baseTitle = baseTitle;
        this.recyclerView = recyclerView;
        this.qrType = qrType;
        this.cardType = cardType;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccChoosePlanBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityAccChoosePlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets its layout params be generated without adding
        // the view. When attachToParent is true, the parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_acc_choose_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityAccChoosePlanBinding bind(View rootView) {
        return new ActivityAccChoosePlanBinding(rootView,
                find(rootView, R.id.back, "back"),
                find(rootView, R.id.refresh, "refresh"),
                find(rootView, R.id.base_title, "baseTitle"),
                find(rootView, R.id.recycler_view, "recyclerView"),
                find(rootView, R.id.qr_type, "qrType"),
                find(rootView, R.id.card_type, "cardType"),
                find(rootView, R.id.loading_layout, "loadingLayout"));
    }

    /**
     * The unchecked cast to T takes effect at each call site, so an id found on a view of another
     * class throws ClassCastException there.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        // findChildViewById searches only the root's children, so an id placed on the root view
        // itself is not found.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
