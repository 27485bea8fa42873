/*
 * Draws the same attribute-driven circular spinner as the non-reversed bar, and also mirrors
 * itself when its layout direction changes. The constructor builds and installs the indeterminate
 * drawable from XML attributes and resource defaults. The layout-direction override flips the
 * whole view around its vertical axis for right-to-left layouts, which makes the spinner appear to
 * turn the other way.
 */
package com.norvitix.vpn.free.proxy.view.circular;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norvitix.vpn.free.proxy.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class CircularProgressBarReverse extends ProgressBar {

    public CircularProgressBarReverse(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.circularProgressBarStyle);
        final Resources res = context.getResources();
        CircularProgressDrawable drawable;
        // The layout editor gets a builder-default drawable, and no attributes or resources are
        // read.
        if (this.isInEditMode()) {
            drawable = new CircularProgressDrawable.Builder(context, true).build();
        } else {
            // The same styleable and default style attribute as CircularProgressBar are used, so
            // both views accept identical attribute names.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, R.attr.circularProgressBarStyle,
                    0);
            // default values
            final int defaultColor = res.getColor(R.color.default_progress_color);
            final float defaultStrokeWidth = res.getDimension(R.dimen.default_stroke_width);
            // The string resource must parse as a float, or NumberFormatException is thrown during
            // inflation.
            final float defaultSweepSpeed = Float.parseFloat(res.getString(R.string.default_sweep_speed));
            final float defaultRotationSpeed = Float.parseFloat(res.getString(R.string.default_rotation_speed));
            final int defaultMinSweepAngle = res.getInteger(R.integer.default_min_sweep_angle);
            final int defaultMaxSweepAngle = res.getInteger(R.integer.default_max_sweep_angle);
            // get values from attrs
            final int color = a.getColor(R.styleable.CircularProgressBar_indeterminate_color, defaultColor);
            final float strokeWidth = a.getDimension(R.styleable.CircularProgressBar_indeterminate_stroke_width, defaultStrokeWidth);
            final float sweepSpeed = a.getFloat(R.styleable.CircularProgressBar_indeterminate_sweep_speed, defaultSweepSpeed);
            final float rotationSpeed = a.getFloat(R.styleable.CircularProgressBar_indeterminate_rotation_speed, defaultRotationSpeed);
            final int colorsId = a.getResourceId(R.styleable.CircularProgressBar_indeterminate_colors, 0);
            final int minSweepAngle = a.getInteger(R.styleable.CircularProgressBar_indeterminate_min_sweep, defaultMinSweepAngle);
            final int maxSweepAngle = a.getInteger(R.styleable.CircularProgressBar_indeterminate_max_sweep, defaultMaxSweepAngle);
            // Recycling happens once every value has been copied into locals.
            a.recycle();
            // create colors list if necessary
            int[] colors = null;
            if (colorsId != 0) {
                colors = res.getIntArray(colorsId);
            }
            // create the CircularProgressDrawable
            CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(context, false);
            // Any sweep or rotation speed at or below zero throws IllegalArgumentException before
            // the builder receives it.
            if (sweepSpeed <= 0.0F) {
                throw new IllegalArgumentException("Speed must be >= 0");
            }
            builder.sweepSpeed(sweepSpeed);
            if (rotationSpeed <= 0.0F) {
                throw new IllegalArgumentException("Speed must be >= 0");
            }
            builder.rotationSpeed(rotationSpeed);
            builder.strokeWidth(strokeWidth);
            builder.minSweepAngle(minSweepAngle);
            builder.maxSweepAngle(maxSweepAngle);
            // A non-empty colors resource array replaces the single color. Otherwise a one-element
            // array with the attribute color, or the default color, is used.
            if (colors != null && colors.length > 0) {
                if (colors.length == 0) {
                    throw new IllegalArgumentException("You must provide at least 1 color");
                }
                builder.colors(colors);
            } else {
                builder.colors(new int[]{color});
            }
            drawable = builder.build();
        }
        this.setIndeterminateDrawable(drawable);
    }

    /**
     * Maps layout direction to a horizontal mirror. LTR resets the Y rotation to 0 and RTL sets it
     * to 180 degrees, which flips the drawing. Any other value, such as inherit or locale, leaves
     * the current rotation unchanged.
     */
    @Override
    public void setLayoutDirection(int layoutDirection) {
        switch (layoutDirection) {
            case LAYOUT_DIRECTION_LTR:
                setRotationY(0);
                break;
            case LAYOUT_DIRECTION_RTL:
                setRotationY(180);
                break;
        }
    }
}
