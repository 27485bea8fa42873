/*
 * Dispatches long clicks by type. Type 0 does nothing. Type 1 forwards to DivActionBinder with
 * target cast to a Kotlin Function1 and returns its answer. Any other type acts on a
 * ServerListTabActivity.
 */
package app.main2;

import android.view.View;

import com.norvitix.vpn.free.proxy.main.servers.ServerListTabActivity;
import com.yandex.div.core.view2.divs.DivActionBinder;

import kotlin.jvm.functions.Function1;

public final class LongClickListener implements View.OnLongClickListener {

    public final int type;
    public final Object target;

    public LongClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (type) {
            case 0: {
                // Returning false leaves the long click unconsumed, so the view can still treat
                // the touch as a normal click.
                return false;
            }
            case 1: {
                Function1 binding = (Function1) target;
                return DivActionBinder.d(binding, v);
            }
            default: {
                ServerListTabActivity activity = (ServerListTabActivity) target;
                // Turns on the load and ping timings in the toolbar and shows them.
                activity.pingRequested = true;
                activity.updateTitle();
                // Like type 0, this path returns false and does not consume the long click.
                return false;
            }
        }
    }
}
