package listener;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (up arrow) of a screen: closes the activity. The kind only tells the screens
 * apart.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
