/*
 * One ValueAnimator update listener serves many unrelated targets, and the type code fixed at
 * construction picks the cast and the update applied on each frame. Types 0 and 1 drive the typing
 * helpers, 2 through 8 forward to library views and drawables, and any other value treats the
 * target as a ConnectFragmentListener. The target must be of the class its type expects. Most
 * branches unbox the animated value as a Float, so their animator must produce float values.
 */
package app.animation;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gameanalytics.sdk.state.GAState;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;

import connect.BaseFragmentListener;
import connect.ConnectFragmentListener;
import drawer.DrawerScrim;
import motion.Interpolation;
import overlay.FadeOverlay;
import text.autosize.AutoSizeTextHelper;
import widget.AnimatedValueTarget;

/**
 * Dispatches the {@link ValueAnimator.AnimatorUpdateListener#onAnimationUpdate(ValueAnimator)}
 * callback to the right methods.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    /**
     * Selects the switch branch in onAnimationUpdate and stays fixed for the life of the listener.
     */
    public final int type;

    public AnimatorUpdateDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                {
                    AutoSizeTextHelper scrolling = (ScrollingTypeTextView) target;
                    // The animated progress is stored first, and invalidate then schedules a
                    // redraw that reads it. Without invalidate the text would not redraw until
                    // something else triggered one.
                    scrolling.progress = (Float) animation.getAnimatedValue();
                    scrolling.view.invalidate();
                }
                break;
            case 1:
                {
                    AutoSizeTextHelper fixed = (FixedTypeTextView) target;
                    fixed.progress = (Float) animation.getAnimatedValue();
                    fixed.view.invalidate();
                }
                break;
            case 2:
                GAState.a((GAState) target, animation);
                break;
            case 3:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout =
                        (ClippableRoundedCornerLayout) target;
                float cornerRadius = (float) animation.getAnimatedValue();
                // The layout's current bounds are passed back unchanged, so only the corner radius
                // varies from frame to frame.
                clippableRoundedCornerLayout.a(
                        clippableRoundedCornerLayout.getLeft(),
                        clippableRoundedCornerLayout.getTop(),
                        clippableRoundedCornerLayout.getRight(),
                        clippableRoundedCornerLayout.getBottom(),
                        cornerRadius);
                break;
            case 4:
                // The animated fraction is used rather than the animated value, so the scrim
                // follows the animator's timing whatever values it was given. Alpha comes from
                // Interpolation.lerp between DrawerScrim.defaultAlpha and 0 at this fraction, and
                // setAlphaComponent replaces only the alpha byte of the fixed scrim color.
                float fraction = animation.getAnimatedFraction();
                // -1728053248 is 0x99000000, a translucent black scrim
                int newScrimColor = ColorUtils.setAlphaComponent(-1728053248,
                        Interpolation.lerp(
                        DrawerScrim.defaultAlpha,
                        0,
                        fraction));
                ((DrawerLayout) target).setScrimColor(newScrimColor);
                break;
            case 5:
                BaseIndicatorTabLayout.a((BaseIndicatorTabLayout) target, animation);
                break;
            case 6:
                float progress = (float) animation.getAnimatedValue();
                ((DrawerArrowDrawable) target).setProgress(progress);
                break;
            case 7:
                float alpha = (float) animation.getAnimatedValue();
                ((AnimatedValueTarget) target).applyValue(alpha);
                break;
            case 8:
                FadeOverlay viewHolder = (FadeOverlay) target;
                float fade = (Float) animation.getAnimatedValue();
                // Maps fade from 0..1 to an int alpha of 0..255 with truncation, so 0.5 gives 127.
                // The raw fraction is kept in fadeFraction as well.
                viewHolder.fadeTarget.setAlpha((int) (255 * fade));
                viewHolder.fadeFraction = fade;
                break;
            default:
                // Any type outside 0 to 8 lands here, so an unknown code paired with a different
                // target fails with ClassCastException.
                BaseFragmentListener listener = (ConnectFragmentListener) target;
                float viewAlpha = (Float) animation.getAnimatedValue();
                listener.fadeView.setAlpha(viewAlpha);
                break;
        }
    }
}
