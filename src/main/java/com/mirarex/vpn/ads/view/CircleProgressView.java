/*
 * Draws a circular progress ring, clockwise from the top, with either a close icon or a short text
 * in the middle. Setting progress or showClose redraws at once; setText does not, so new text
 * appears on the next redraw. setProgressNotInUiThread uses postInvalidate for callers off the
 * main thread.
 */
package com.mirarex.vpn.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mirarex.vpn.ads.R;

import util.AppContext;
import util.ToastUtils;

public class CircleProgressView extends View {
    public int maxProgress = 100;
    public int progress = 0;
    public final RectF arcRect = new RectF();
    public final Paint paint = new Paint();
    public String text;
    public boolean showClose;

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        final Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        canvas.drawColor(Color.TRANSPARENT);
        final RectF roundRect = this.arcRect;
        // The ring sits in a square inset 3 px from the edges and sized from the width alone; for
        // example, a width of 100 gives a square from 3 to 97 on both axes.
        int padding = 3;
        roundRect.left = padding;
        roundRect.top = padding;
        roundRect.right = width - padding;
        roundRect.bottom = width - padding;
        paint.setStrokeWidth(7);
        // The style is reset to STROKE on every draw because the text branch leaves the shared
        // paint in FILL.
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.TRANSPARENT);
        canvas.drawArc(roundRect, -90, 360, false, paint);

        paint.setColor(Color.WHITE);
        // The sweep is progress over maxProgress times 360, starting at -90 degrees (the top). For
        // example, progress 25 of 100 gives a 90-degree arc to the right-hand side.
        canvas.drawArc(roundRect, -90, progress * 1.0f / maxProgress * 360f, false, paint);

        if (showClose) {
            // The icon is drawn at the top-left corner, in place of any text.
            final Bitmap ic_close = ToastUtils.getBitmap(R.drawable.ad_ic_close);
            canvas.drawBitmap(ic_close, 0, 0, paint);
        } else if (!TextUtils.isEmpty(text)) {
            paint.setStrokeWidth(2);
            // 16 sp is converted to pixels and rounded: with scaledDensity 2, 16 × 2 + 0.5 = 32.5,
            // which becomes 32.
            int countdownFontSize = (int) (16 * AppContext.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
            paint.setTextSize(countdownFontSize);

            String txt = text;
            float textWidth = paint.measureText(txt, 0, txt.length());
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.SANS_SERIF);
            // The text is centred horizontally by its measured width. The baseline is half of
            // (height minus 6), pushed down by half of 14 dp.
            canvas.drawText(text, width / 2f - textWidth / 2
                    , (height - 6) / 2f + ToastUtils.dpToPx(14) / 2f, paint);
        }
    }
}
