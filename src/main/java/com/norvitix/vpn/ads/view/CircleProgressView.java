/*
 * Draws a circular progress ring. A white arc sweeps clockwise from the top in proportion to
 * progress out of maxProgress. Over the ring it draws either a close icon or a short text label.
 * setProgress, setProgressNotInUiThread and setShowClose request a redraw. setText and
 * setMaxProgress only store their value, which appears on the next redraw. All drawing happens in
 * onDraw, which reuses one Paint and one RectF across frames.
 */
package com.norvitix.vpn.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvitix.vpn.ads.R;

import com.vpncore.lib.common.util.AppContext;

public class CircleProgressView extends View {
    public int maxProgress = 100;
    public int progress = 0;
    public String text;
    public boolean showClose;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both objects are reused each frame to avoid allocating in onDraw. Paint state carries over,
     * so each drawing step sets the style and colour it needs.
     */
    public final RectF arcBounds = new RectF();
    public final Paint paint = new Paint();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        //border of circle
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(233, 233, 233));
        canvas.drawColor(0);

        // The 3 px inset keeps most of the 7 px stroke, which is centred on the oval edge, inside
        // the view.
        final int strokeSkipPadding = 3;

        arcBounds.left = strokeSkipPadding;
        arcBounds.top = strokeSkipPadding;
        arcBounds.right = width - strokeSkipPadding;
        // Bottom is computed from the width, so the ring's bounds are a square sized by the width
        // alone.
        arcBounds.bottom = width - strokeSkipPadding;

        //draw base line
        paint.setStrokeWidth(7f);
        paint.setStyle(Paint.Style.STROKE);
        // The base ring is drawn fully transparent, so only the white progress arc is visible.
        paint.setColor(0x00000000);
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        //draw arc
        final float angleSweep = progress * 1.0f / maxProgress * 360;
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, -90, angleSweep, false, paint);

        if (showClose) {
            // The icon is rasterised into a new bitmap at its intrinsic size on each draw. It is
            // drawn at the view's top-left corner and replaces the text entirely.
            Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ad_ic_close);
            Canvas closeCanvas = new Canvas();
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            closeCanvas.setBitmap(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(closeCanvas);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            if (!TextUtils.isEmpty(text)) {
                //draw text
                paint.setStrokeWidth(2f);
                // Converts 16 sp to pixels with rounding: at scaledDensity 2 this is (int) 32.5 =
                // 32 px.
                final int textSize = (int) (16 * AppContext.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
                paint.setTextSize(textSize);
                final float textWidth = paint.measureText(text, 0, text.length());

                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.SANS_SERIF);

                int paddingY = 3;
                // Centres the text horizontally from its measured width. Vertically, originY is
                // the middle of the height less 3 px padding at top and bottom, and delY lowers
                // the baseline by half of 14 dp. At density 2, delY is (int) 28.5 / 2 = 14 px.
                float originX = (width / 2) - (textWidth / 2);
                float originY = (height - (paddingY * 2)) / 2;
                final int delY = (int) (14 * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f) / 2;

                canvas.drawText(text, originX, originY + delY, paint);
            }
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate lets this be called from a background thread; only the redraw is handed to
     * the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Does not invalidate, so the new text shows on the next redraw, for example after
     * setProgress.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setShowClose(boolean show) {
        this.showClose = show;
        invalidate();
    }
}
