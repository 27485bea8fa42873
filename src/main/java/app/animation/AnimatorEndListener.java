/*
 * Ends of a typing animation are forwarded to the callback held by its text helper, and a type
 * code picks which helper subclass to read. Only the end event acts. ValueAnimator.cancel still
 * calls onAnimationEnd after onAnimationCancel, so an interrupted run is also reported as
 * finished.
 */
package app.animation;

import android.animation.Animator;

import text.autosize.AutoSizeTextHelper;
import text.autosize.TypingCallback;
import typing.TypingFinishedHandler;

/**
 * Notifies the owner's typing callback when its animation ends.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {

    public final AutoSizeTextHelper owner;
    /**
     * Type code: 0 means the owner is a ScrollingTypeTextView, and any other value means
     * FixedTypeTextView. A mismatched owner throws ClassCastException on the first end event.
     */
    public final int type;

    public AnimatorEndListener(AutoSizeTextHelper owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                ScrollingTypeTextView scrollingTypeTextView = (ScrollingTypeTextView) owner;
                TypingCallback typeTextView = scrollingTypeTextView.callback;
                // With no callback set, the end is dropped. A set callback must also implement
                // TypingFinishedHandler, or the cast fails.
                if (typeTextView != null) {
                    ((TypingFinishedHandler) typeTextView).onTypingFinished();
                }
                break;
            default:
                FixedTypeTextView fixedTypeTextView = (FixedTypeTextView) owner;
                TypingCallback callback = fixedTypeTextView.callback;
                if (callback != null) {
                    ((TypingFinishedHandler) callback).onTypingFinished();
                }
                break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
