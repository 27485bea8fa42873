package com.mirarex.vpn.base.view.animtextview.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import text.autosize.AnimationCallback;

/**
 * Text view that types its text out one character at a time and then tells its animation
 * listener.
 */
public class TypeTextView extends AppCompatTextView {
    /** Delay between two characters, in ms. */
    public static final long CHAR_DELAY = 40L;

    public AnimationCallback animationListener;
    public CharSequence target = "";
    public int shown;

    private final Runnable typeStep = new Runnable() {
        @Override
        public void run() {
            if (shown < target.length()) {
                shown++;
                setText(target.subSequence(0, shown));
                postDelayed(this, CHAR_DELAY);
            } else if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }
    };

    public TypeTextView(Context context) {
        super(context);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationListener(AnimationCallback listener) {
        this.animationListener = listener;
    }

    /** Starts typing text from its first character, dropping any typing still running. */
    public void animateText(CharSequence text) {
        removeCallbacks(typeStep);
        target = text == null ? "" : text;
        shown = 0;
        setText("");
        post(typeStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeStep);
        super.onDetachedFromWindow();
    }
}
