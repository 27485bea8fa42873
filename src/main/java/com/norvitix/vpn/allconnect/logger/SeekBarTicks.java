/*
 * Draws evenly spaced vertical tick marks across a seek bar's track, at each interior step between
 * zero and the maximum, behind the normal seek bar drawing.
 */
package com.norvitix.vpn.allconnect.logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarTicks extends AppCompatSeekBar {
    public Paint tickPaint;
    public float tickScale = 0.6f;

    public SeekBarTicks(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.secondaryProgress},
                android.R.attr.seekBarStyle, 0);

        tickPaint = new Paint();
        tickPaint.setColor(context.getResources().getColor(android.R.color.white));
        a.recycle();
    }

    public final void drawTicks(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - getPaddingBottom() - getPaddingTop();
        // Vertical inset that centres ticks over tickScale of the content height; for a height of
        // 50, pad = (50 - 30) / 2 = 10.
        int pad = (int) ((y - y * tickScale) / 2);
        // Integer division drops the remainder, so 205 pixels over max 4 gives spacing 51.
        int spacing = (available) / getMax();
        // Starting at 1 and stopping before max skips both ends, so max 4 draws three ticks.
        for (int i = 1; i < getMax(); i++) {
            float x = spacing * i + getPaddingLeft();
            canvas.drawLine(x, pad + getPaddingTop(), x, getHeight() - getPaddingBottom() - pad, tickPaint);
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Ticks are drawn first so the track and thumb paint over them.
        drawTicks(canvas);
        super.onDraw(canvas);
    }

}
