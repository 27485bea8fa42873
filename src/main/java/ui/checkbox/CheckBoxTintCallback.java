/*
 * Animation callback that tints a MaterialCheckBox's animated drawable from its colour list l.
 * While the animation runs, the drawable gets one fixed colour; when it ends, the whole list is
 * applied again.
 */
package ui.checkbox;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A subclass of AnimationCallback to set tint animation start state and end state based on provided ColorStateList.
 */
public final class CheckBoxTintCallback extends Animatable2Compat.AnimationCallback {
    public final MaterialCheckBox checkBox;

    public CheckBoxTintCallback(MaterialCheckBox materialcheckbox) {
        super();
        checkBox = materialcheckbox;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        ColorStateList colorstatelist = checkBox.l;
        if (colorstatelist != null) {
            DrawableCompat.setTintList(drawable, colorstatelist);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        // A single colour is applied: the one l gives for the state p, or l's default colour if p
        // has no match. Nothing is tinted when l is null.
        super.onAnimationStart(drawable);
        MaterialCheckBox materialcheckbox = checkBox;
        ColorStateList colorstatelist = materialcheckbox.l;
        if (colorstatelist != null) {
            DrawableCompat.setTint(drawable, colorstatelist.getColorForState(materialcheckbox.p, colorstatelist.getDefaultColor()));
        }
    }
}
