/*
 * A ScrollView that remembers where each touch went down and takes the gesture from its children
 * once the finger has moved vertically past the system touch slop.
 */
package com.norvitix.vpn.allconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /**
     * Raw screen Y of the last down event, used as the reference point for the slop test.
     */
    public int lastYIntercepted;
    public final int mTouchSlop;

    public MyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Takes over the gesture once a vertical move exceeds the touch slop.
    @Override // android.widget.ScrollView, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; with a slop of 16, a move from raw Y 300
        // to 317 is taken over, while a move to 310 falls through to ScrollView's own logic.
        if (action != 0) {
            if (action == 2 && Math.abs(((int) motionEvent.getRawY()) - this.lastYIntercepted) > this.mTouchSlop) {
                return true;
            }
        } else {
            motionEvent.getRawX();
            this.lastYIntercepted = (int) motionEvent.getRawY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
