/*
 * An indeterminate horizontal bar holding one ProgressState that is marked active as soon as the
 * bar is built. getState returns that same public instance, so anything read or reset through it
 * is shared with the field.
 */
package com.norvitix.vpn.free.proxy.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import progress.ProgressState;

/**
 * Horizontal indeterminate progress bar whose animation state callers read and reset through
 * getState().
 */
public class SmoothProgressBar extends ProgressBar {
    public final ProgressState state = new ProgressState();

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        // Inflation from XML lands here, and this constructor falls back to the platform's
        // horizontal progress bar style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        state.active = true;
    }

    public ProgressState getState() {
        return state;
    }
}
