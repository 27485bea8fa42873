/*
 * Routes a click to one of three methods on the same d9_2 target, chosen by the kind given at
 * construction: 0 calls b, 1 calls c, and any other value calls a.
 */
package app.dispatch;

import android.view.View;

import com.my.target.d9_2;

/** Click listener that forwards to one of three handler methods. */
public final class ButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final d9_2 target;

    public ButtonClickHandler(d9_2 target, int point) {
        this.kind = point;
        this.target = target;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: target.b(view); return;
            case 1: target.c(view); return;
            default: target.a(view); return;
        }
    }
}
