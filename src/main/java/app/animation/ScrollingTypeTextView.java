/*
 * Holds the state of a scrolling-style typing animation. init creates the ValueAnimator and wires
 * it to the shared update dispatcher and end listener with type code 0, so init must run before
 * the animator is used. RunnableDispatcher later swaps the text, rebuilds textSegments and
 * restarts the animator with a recomputed duration.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mirarex.vpn.base.view.animtextview.base.TypeTextView;

import java.util.ArrayList;

import text.autosize.AutoSizeTextHelper;

public final class ScrollingTypeTextView extends AutoSizeTextHelper {
    /**
     * Divisor in the duration formula, so a larger value shortens the extra time each added
     * character contributes.
     */
    public float charSpacing;
    public float baseDuration;
    public ArrayList textSegments = new ArrayList();
    public long duration;
    public ValueAnimator animator;

    /**
     * Creates a {@link ScrollingTypeTextView} instance.
     */
    public ScrollingTypeTextView() {}

    @Override
    public final void init(TypeTextView textView, AttributeSet attrs, int defStyleAttr) {
        super.init(textView, attrs, defStyleAttr);
        this.animator = new ValueAnimator();
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.addListener(new AnimatorEndListener(this,
                0));
        this.animator.addUpdateListener(new AnimatorUpdateDispatcher(this,
                0));
        int length = this.text.length();
        if(length <= 0) {
            length = 1;
        }

        // Duration grows linearly with text length: baseDuration 200, charSpacing 4 and 3
        // characters give 50*2+200 = 300. Empty text counts as one character, so the result is
        // baseDuration.
        this.duration = (long)((this.baseDuration / this.charSpacing) * (length - 1) + this.baseDuration);
    }
}
