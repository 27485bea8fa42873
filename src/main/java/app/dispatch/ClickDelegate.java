/*
 * Routes a click to one of two methods on the same c1_2 handler: kind 0 calls a with the clicked
 * view, and any other kind calls b.
 */
package app.dispatch;

import android.view.View;

import com.my.target.c1_2;

/** Click listener that delegates to one of two handler methods. */
public final class ClickDelegate implements View.OnClickListener {
    public final int kind;
    public final c1_2 handler;

    public ClickDelegate(c1_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: handler.a(view); return;
            default: handler.b(view); return;
        }
    }
}
