/*
 * Manages the background, ripple, elevation and padding of a FloatingActionButton, relying on
 * platform elevation, StateListAnimator and RippleDrawable rather than a drawn shadow.
 * setBackground builds a shape drawable, optionally layers a border beneath it, and wraps the
 * result in a ripple that becomes the content background. setElevations installs a state list
 * animator that moves elevation and translationZ for pressed, focused, hovered, enabled and
 * disabled states. getPadding and shouldAddPadding share the same rules, so padding is only
 * recomputed when an inset is needed. Several compat-shadow hooks are left empty in this class.
 */
package fab.shadow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.R$color;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.hub.HubHandler;
import ripple.RippleUtils;
import shape.ShapeModel;

import java.util.ArrayList;

public final class RippleShadowImpl extends ShadowImpl {
    /**
     * Holds the animator last installed by setElevations and starts as null, so a view with no
     * animator receives one on the first call, while an animator set on the view from elsewhere is
     * never replaced.
     */
    public StateListAnimator stateListAnimator;

    @Override
    public final float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        // When the handler view's flag l is set, padding comes from the base class instead of the
        // touch-target rules below.
        if (((FloatingActionButton) this.handler.view).l) {
            super.getPadding(rect);
        } else if (!this.ensureMinTouchTarget) {
            // Without the minimum touch target option, the button gets no padding.
            rect.set(0, 0, 0, 0);
        } else {
            int sizeDimension = this.view.getSizeDimension();
            int minSize = this.minTouchTargetSize;
            if (sizeDimension < minSize) {
                // centre the button inside the minimum touch target
                int inset = (minSize - this.view.getSizeDimension()) / 2;
                // Example: a size of 40 with a minimum of 48 gives an inset of 4 on each side; an
                // odd gap of 7 rounds down to 3.
                rect.set(inset, inset, inset, inset);
                return;
            }
            // A button already at or above the minimum size needs no padding.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void setBackground(ColorStateList backgroundTint, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        Drawable drawable;
        // A shape model must already be set, because checkNotNull throws otherwise; each call
        // builds a new shape drawable that replaces the previous one.
        ShapeModel shapeModel = Preconditions.checkNotNull(this.shapeModel);
        this.shapeDrawable = new ShadowDrawable(shapeModel);
        this.shapeDrawable.setTintList(backgroundTint);
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        this.shapeDrawable.initElevationOverlay(this.view.getContext());
        // A positive border width adds a BorderDrawable; it is placed first in the LayerDrawable,
        // so it is drawn beneath the shape.
        if (borderWidth > 0) {
            Context context = this.view.getContext();
            BorderDrawable border = new BorderDrawable(Preconditions.checkNotNull(this.shapeModel));
            int topOuterColor = ContextCompat.getColor(context, R$color.design_fab_stroke_top_outer_color);
            int topInnerColor = ContextCompat.getColor(context, R$color.design_fab_stroke_top_inner_color);
            int endInnerColor = ContextCompat.getColor(context, R$color.design_fab_stroke_end_inner_color);
            int endOuterColor = ContextCompat.getColor(context, R$color.design_fab_stroke_end_outer_color);
            border.topOuterColor = topOuterColor;
            border.topInnerColor = topInnerColor;
            border.endInnerColor = endInnerColor;
            border.endOuterColor = endOuterColor;
            float width = (float) borderWidth;
            // The stroke is only rebuilt when the width changes, and the paint stroke is 1.3333
            // times the width, so a width of 3 gives 3.9999.
            if (border.borderWidth != width) {
                border.borderWidth = width;
                border.paint.setStrokeWidth(width * 1.3333f);
                border.dirty = true;
                border.invalidateSelf();
            }
            // The border colour is taken for the border's current state, and the old colour is
            // kept when the state has no entry; a null tint keeps the old colour but clears the
            // tint list.
            if (backgroundTint != null) {
                border.tintColor = backgroundTint.getColorForState(border.getState(), border.tintColor);
            }
            border.tintList = backgroundTint;
            border.dirty = true;
            border.invalidateSelf();
            this.borderDrawable = border;
            drawable = new LayerDrawable(new Drawable[]{Preconditions.checkNotNull(this.borderDrawable), Preconditions.checkNotNull(this.shapeDrawable)});
        } else {
            // Drops any border left from an earlier call, so the shape drawable stands alone.
            this.borderDrawable = null;
            drawable = this.shapeDrawable;
        }
        // With a null mask, RippleDrawable bounds the ripple by its content layers.
        RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeColor(rippleColor), drawable, null);
        this.rippleDrawable = rippleDrawable;
        this.contentBackground = rippleDrawable;
    }

    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void refreshShadow() {
        // The platform draws the shadow itself, so a refresh only recomputes padding.
        updatePadding();
    }

    @Override
    public final void onStateChanged(int[] state) {
    }

    @Override
    public final void setElevations(float elevation, float focusedTranslationZ, float pressedTranslationZ) {
        FloatingActionButton floatingActionButton = this.view;
        // A new animator is built only while the view still holds this class's own animator, or
        // none at all on first use.
        if (floatingActionButton.getStateListAnimator() == this.stateListAnimator) {
            StateListAnimator animator = new StateListAnimator();
            // StateListAnimator uses the first matching state, so pressed comes before focus and
            // hover, with enabled and empty as the last fallbacks; a button that is both pressed
            // and focused takes the pressed translationZ.
            animator.addState(ShadowImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            animator.addState(ShadowImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, focusedTranslationZ));
            animator.addState(ShadowImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, focusedTranslationZ));
            animator.addState(ShadowImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, focusedTranslationZ));
            AnimatorSet enabledSet = new AnimatorSet();
            ArrayList steps = new ArrayList();
            // For the plain enabled state, elevation is set at once, then translationZ returns to
            // 0 over 100 ms.
            steps.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{elevation}).setDuration(0));
            // On API 24 and below, an extra 100 ms step animates translationZ to its current
            // value, which acts as a pause before the drop to 0.
            if (Build.VERSION.SDK_INT <= 24) {
                steps.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{floatingActionButton.getTranslationZ()}).setDuration(100));
            }
            steps.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            enabledSet.playSequentially((Animator[]) steps.toArray(new Animator[0]));
            enabledSet.setInterpolator(ShadowImpl.ELEVATION_ANIM_INTERPOLATOR);
            animator.addState(ShadowImpl.ENABLED_STATE_SET, enabledSet);
            // The empty state set matches a disabled button, which gets zero elevation and zero
            // translationZ.
            animator.addState(ShadowImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.stateListAnimator = animator;
            floatingActionButton.setStateListAnimator(animator);
        }
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    public final void setRippleColor(ColorStateList colorStateList) {
        // rippleDrawable may hold another drawable type; only a RippleDrawable is recoloured in
        // place, and any other type is handled by the base class.
        Drawable drawable = this.rippleDrawable;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleUtils.sanitizeColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public final boolean shouldAddPadding() {
        // True in exactly the cases where getPadding produces a non-zero inset: flag l is set, or
        // the option is on and the button is smaller than the minimum target.
        return ((FloatingActionButton) this.handler.view).l || (this.ensureMinTouchTarget && this.view.getSizeDimension() < this.minTouchTargetSize);
    }

    @Override
    public final void onEnabledChanged() {
    }

    /**
     * Elevation jumps instantly (duration 0) while translationZ animates over 100 ms, and both
     * start together.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton floatingActionButton = this.view;
        animatorSet.play(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100));
        animatorSet.setInterpolator(ShadowImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    public RippleShadowImpl(FloatingActionButton floatingActionButton, HubHandler handler) {
        super(floatingActionButton, handler);
    }
}
