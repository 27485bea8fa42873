/*
 * Holds the state of a fixed-style typing animation. init creates the ValueAnimator and wires it
 * to the shared update dispatcher and end listener with type code 1, so init must run before the
 * animator is used. RunnableDispatcher later replaces the text, records its height in textHeight
 * and restarts the animator.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mirarex.vpn.base.view.animtextview.base.TypeTextView;

import java.util.ArrayList;

import text.autosize.AutoSizeTextHelper;

public final class FixedTypeTextView extends AutoSizeTextHelper {
    public float baseDuration;
    public int charWidth;
    public int textHeight;
    public ArrayList textSegments = new ArrayList();
    public long duration;
    public ValueAnimator animator;

    /**
     * Creates a new instance of {@link FixedTypeTextView}.
     */
    public FixedTypeTextView() {}

    @Override
    public final void init(TypeTextView textView, AttributeSet attrs, int defStyleAttr) {
        super.init(textView, attrs, defStyleAttr);
        this.animator = new ValueAnimator();
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.addListener(new AnimatorEndListener(this,
                1));
        this.animator.addUpdateListener(new AnimatorUpdateDispatcher(this,
                1));
        int length = this.text.length();
        if(length <= 0) {
            length = 1;
        }

        // Duration grows linearly with text length. With baseDuration 100, charWidth 10 and 5
        // characters it is 100/10*4+100 = 140. Empty text counts as one character, so the result
        // is baseDuration.
        this.duration = (long)((this.baseDuration / this.charWidth) * (length - 1) + this.baseDuration);
    }
}
