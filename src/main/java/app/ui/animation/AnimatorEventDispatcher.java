/*
 * Routes Animator lifecycle callbacks to one of several owner objects, choosing the behaviour by
 * an integer kind fixed at construction. The target is cast to a type that depends on kind, so a
 * dispatcher built with a mismatched pair throws ClassCastException on its first callback. Kinds 0
 * and 10 handle the end of the move animations started by DeferredTaskRunner kinds 0 and 4: they
 * hide the moved view and post the owner's follow-up runnable after 300 ms. Callbacks whose kind
 * has no case fall back to the adapter's empty defaults.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.dialog.MaskDialog;

import com.norvitix.vpn.free.proxy.rate.RateStarView;

import fab.shadow.ShadowAnimator;

import indicator.SpinColorAnimator;
import indicator.StepColorAnimator;
import indicator.SweepColorAnimator;

import java.lang.ref.WeakReference;

import loop.LoopingAnimation;

import motion.AnimatorTracker;

import translation.TranslationController;

public final class AnimatorEventDispatcher extends AnimatorListenerAdapter {
    /**
     * Selects the branch in every callback; kind 1 is the only kind handled in cancel, end and
     * start alike, so a ShadowAnimator target sees the whole lifecycle.
     */
    public final int kind;
    /**
     * Held strongly for the listener's lifetime; its runtime type must match kind.
     */
    public final Object target;

    public AnimatorEventDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 1 -> ((ShadowAnimator) target).onCancel();
            default -> super.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0 -> {
                super.onAnimationEnd(animator);
                // The target here is the runner that started this animation, so its owner and weak
                // payload are the star view and the moved view from that run.
                DeferredTaskRunner host = (DeferredTaskRunner) target;
                RateStarView owner = (RateStarView) host.owner;
                // Once the user has clicked or the view is no longer attached, pending messages on
                // the owner's handler are dropped and nothing new is posted.
                if (owner.clicked || !owner.attached) {
                    owner.handler.removeCallbacksAndMessages(null);
                    return;
                }
                // The moved view is held weakly; if it has been collected, nothing is hidden or
                // posted.
                View view = (View) ((WeakReference<?>) host.payload).get();
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    owner.handler.postDelayed(owner.maskHelper, 300);
                }
            }
            case 1 -> ((ShadowAnimator) target).onEnd();
            case 2 -> {
                AnimatorTracker host = (AnimatorTracker) target;
                // Clears the tracked animator only if it is still this one, so a newer animator
                // that replaced it is kept.
                if (host.currentAnimator == animator) {
                    host.currentAnimator = null;
                }
            }
            case 3 -> {
                TranslationController host = (TranslationController) target;
                // Resets both the view's own translation and the controller's offset to zero.
                host.view.setTranslationY(0.0f);
                host.setVerticalOffset(0.0F);
            }
            case 4 -> {
                View view = (View) target;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            case 10 -> {
                super.onAnimationEnd(animator);
                DeferredTaskRunner host = (DeferredTaskRunner) target;
                // Same steps as kind 0, but reading MaskDialog's static clicked and dismissed
                // flags and using its static handler and animator.
                if (MaskDialog.clicked || MaskDialog.dismissed) {
                    MaskDialog.handler.removeCallbacksAndMessages(null);
                    return;
                }
                View view = (View) ((WeakReference<?>) host.payload).get();
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    MaskDialog.handler.postDelayed(MaskDialog.animator, 300);
                }
            }
            case 11 -> {
                LoopingAnimation host = (LoopingAnimation) target;
                // The next stage is prepared before it is started, so nextAnimator must be usable
                // once prepare returns.
                host.prepare();
                host.nextAnimator.start();
            }
            default -> super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 5 -> {
                super.onAnimationRepeat(animator);
                SpinColorAnimator host = (SpinColorAnimator) target;
                // Advances four colours per repeat, wrapping by the colour count; with 6 colours,
                // index 4 goes to (4 + 4) % 6 = 2.
                host.index = (host.index + 4) % host.pattern.colors.length;
            }
            case 6 -> {
                super.onAnimationRepeat(animator);
                SweepColorAnimator host = (SweepColorAnimator) target;
                // Steps one colour per repeat, wrapping to 0 after the last, and raises the
                // changed flag.
                host.index = (host.index + 1) % host.pattern.colors.length;
                host.changed = true;
            }
            case 7 -> {
                super.onAnimationRepeat(animator);
                StepColorAnimator host = (StepColorAnimator) target;
                host.index = (host.index + 1) % host.pattern.colors.length;
                host.changed = true;
            }
            default -> super.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1 -> ((ShadowAnimator) target).onStart(animator);
            default -> super.onAnimationStart(animator);
        }
    }
}
