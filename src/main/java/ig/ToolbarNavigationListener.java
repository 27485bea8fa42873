package ig;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (up arrow) of the settings and debug screens: closes the screen. The kind
 * only tells the screens apart.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ToolbarNavigationListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
