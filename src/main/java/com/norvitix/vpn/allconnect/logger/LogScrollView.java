/*
 * Keeps a public autoScroll flag for a log ScrollView: touching the view clears it, and scrolling
 * back to the very bottom sets it again.
 */
package com.norvitix.vpn.allconnect.logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LogScrollView extends ScrollView {

    public boolean autoScroll = true;

    public LogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Resume auto scrolling once the view has been scrolled to the bottom
        final int t2 = getChildAt(getChildCount() - 1).getHeight() - getHeight();
        // Bottom means offset t equals the last child's height minus the view's height, e.g. 1500
        // - 600 = 900; only an exact match counts.
        if (t == t2) {
            autoScroll = true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Clearing on touch-down stops auto scroll as soon as a gesture starts, and super still
        // scrolls normally.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            autoScroll = false;
        }
        return super.onTouchEvent(ev);
    }
}
