package app.dispatch;

import android.view.View;

import com.my.target.d8_2;

/** Click listener that passes its target and the view to one of two static handlers. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final d8_2 target;

    public ClickDispatcher(d8_2 target, int point) {
        this.kind = point;
        this.target = target;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            // kind 0 calls the static a; every other value calls b.
            case 0: d8_2.a(target, view); return;
            default: d8_2.b(target, view); return;
        }
    }
}
