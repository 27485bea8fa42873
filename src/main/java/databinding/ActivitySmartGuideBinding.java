/*
 * Inflates the smart-guide layout and binds its close icon, a text, two proxy choice rows and a
 * RecyclerView. The lookups run inside the private constructor, and inflate without a parent is
 * the only way to build one, so an already inflated view cannot be bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvitix.vpn.free.proxy.R;

/**
 * View binding of activity_smart_guide (smart or global proxy choice), written in the form the
 * ViewBinding generator gives.
 */
public final class ActivitySmartGuideBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivClose;
    public final TextView tvAlwaysOther;
    public final ImageView ivSmartProxy;
    public final TextView tvSmartProxy;
    public final ImageView ivSmartCheck;
    public final ImageView ivGlobalProxy;
    public final TextView tvGlobalProxy;
    public final ImageView ivGlobalCheck;
    public final RecyclerView rv;

    private ActivitySmartGuideBinding(View rootView) {
        this.rootView = rootView;
        // Fields are filled in declaration order; the first missing id throws from the
        // constructor, so no partly built binding is returned.
        this.ivClose = find(rootView, R.id.ivClose, "ivClose");
        this.tvAlwaysOther = find(rootView, R.id.tvAlwaysOther, "tvAlwaysOther");
        this.ivSmartProxy = find(rootView, R.id.ivSmartProxy, "ivSmartProxy");
        this.tvSmartProxy = find(rootView, R.id.tvSmartProxy, "tvSmartProxy");
        this.ivSmartCheck = find(rootView, R.id.ivSmartCheck, "ivSmartCheck");
        this.ivGlobalProxy = find(rootView, R.id.ivGlobalProxy, "ivGlobalProxy");
        this.tvGlobalProxy = find(rootView, R.id.tvGlobalProxy, "tvGlobalProxy");
        this.ivGlobalCheck = find(rootView, R.id.ivGlobalCheck, "ivGlobalCheck");
        // Example: a layout lacking rv throws "Missing required view with ID: rv" after the eight
        // earlier lookups have succeeded.
        this.rv = find(rootView, R.id.rv, "rv");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySmartGuideBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes get no LayoutParams here, and the
        // view cannot be attached by this method.
        return new ActivitySmartGuideBinding(inflater.inflate(R.layout.activity_smart_guide, null, false));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
