/*
 * Fills the whole view with a repeating multicolour linear gradient and, while animating is true,
 * shifts it slightly on every frame so the colours scroll diagonally. onSizeChanged builds the
 * shader for the current size. onDraw then advances progress, calls updateShaderMatrix to
 * translate the shader, and requests the next frame. updateShaderMatrix relies on gradient having
 * been created in onSizeChanged.
 */
package com.norvitix.vpn.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AnimationBackgroundView extends View {
    public static int[] GRADIENT_COLORS;
    public final Matrix[] matrices;
    public Paint paint;
    public LinearGradient gradient;
    public float progress;
    public float accelerateRatio;
    public int matrixIndex;

    public boolean animating = true;

    static {
        // The last colour repeats the first so the REPEAT tile mode wraps without a visible seam.
        GRADIENT_COLORS = new int[]{
                0xfffe8b4a,
                0xffeb395e,
                0xffcf488b,
                0xff9e58b7,
                0xff7a6abe,
                0xff428ac5,
                0xff34a3a9,
                0xff43c379,
                0xff88b761,
                0xffddbe3e,
                0xfffe8b4a
        };
    }

    public AnimationBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.accelerateRatio = .01f;

        this.matrices = new Matrix[]{
                new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(),
        };
        this.matrixIndex = -1;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient line spans (length - 1) times the view size, so with 11 colours it runs 10
        // view-diagonals. Each colour segment covers one view, and one unit of progress moves the
        // colours by one band.
        this.gradient = new LinearGradient(0, 0, w * (GRADIENT_COLORS.length - 1), h * (GRADIENT_COLORS.length - 1),
                GRADIENT_COLORS, createGradientStops(), Shader.TileMode.REPEAT);
        this.paint.setShader(this.gradient);
        updateShaderMatrix(w, h);
        invalidate();
    }

    private float[] createGradientStops() {
        // Evenly spaced stops: with 11 colours the step is 0.1, giving 0.0, 0.1, up to 1.0.
        float weightStep = 1.0f / (GRADIENT_COLORS.length - 1);
        float[] stops = new float[GRADIENT_COLORS.length];

        for (int i = 0; i < GRADIENT_COLORS.length; i++) {
            stops[i] = weightStep * i;
        }

        return stops;
    }

    public final void updateShaderMatrix(int w, int h) {
        // Cycles through the five preallocated matrices instead of allocating one per frame. The
        // pre-increment from -1 makes the first call use index 0.
        final Matrix matrix = this.matrices[++matrixIndex % this.matrices.length];
        matrix.reset();
        matrix.setTranslate(this.progress * w, this.progress * h);
        this.gradient.setLocalMatrix(matrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With the default ratio of 0.01, each frame adds 0.0009 + 0.01 = 0.0109. The modulo keeps
        // progress in [0, 10), and because of REPEAT a shift of 10 segments lands on the same
        // colours.
        this.progress = (float) (0.09 * this.accelerateRatio + 0.01f + this.progress);
        this.progress = this.progress % (GRADIENT_COLORS.length - 1);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        updateShaderMatrix(w, h);
        canvas.drawRect(0f, 0f, w, h, this.paint);
        // Invalidating here schedules the next onDraw, so drawing loops continuously until
        // animating is set to false.
        if (animating) {
            invalidate();
        }
    }


    /**
     * A higher ratio speeds up the scroll; ratio 1 makes each frame add 0.09 + 0.01 = 0.1.
     */
    public void setAccelerateRatio(float ratio) {
        this.accelerateRatio = ratio;
        invalidate();
    }
}
