/*
 * An image view drawn tilted 5 degrees counterclockwise about its centre, with a fixed size of the
 * screen width minus 60 dp by 180 dp.
 */
package com.mirarex.vpn.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import util.ToastUtils;

public class RotateImageView extends AppCompatImageView {
    public RotateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int top = getTop(), left = getLeft(), right = getRight(), bottom = getBottom();

        canvas.save();
        // save and restore keep the rotation from affecting later drawing on the same canvas. Half
        // of right minus left, and of bottom minus top, gives the centre in the view's own
        // coordinates.
        canvas.rotate(-5, (right - left) / 2f, (bottom - top) / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super is called first, then its result and the parent's measure specs are overridden by
        // a fixed size.
        final int width = ToastUtils.getScreenWidth() - ToastUtils.dpToPx(60);

        final int dpH = ToastUtils.dpToPx(180);
        setMeasuredDimension(width, dpH);
    }
}
