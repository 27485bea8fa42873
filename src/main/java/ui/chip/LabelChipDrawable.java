/*
 * Draws a chip-shaped label with centred text, shifted sideways to stay within anchorRect and
 * scaled about a pivot. The bounds, anchorRect and the two offset fields feed getHorizontalOffset,
 * which both draw and createShapeModel use. onBoundsChange rebuilds the shape from that offset
 * only when updateShapeOnBounds is set. Text styling comes from textHelper, whose paint is
 * centre-aligned here and given the display density.
 */
package ui.chip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import text.TextDelegate;
import text.TextDrawableHelper;

import drawable.DrawableCallbackHelper;

import shape.BaseChipDrawable;
import shape.CornerSize;
import shape.ShapeModel;
import shape.ShapeModelBuilder;

public final class LabelChipDrawable extends BaseChipDrawable implements TextDelegate {
    public final Context context;
    public final DrawableCallbackHelper delegate;
    public final TextDrawableHelper textHelper;

    public final Rect anchorRect;
    public final Paint.FontMetrics fontMetrics;

    public int endOffset;
    public int minWidth;
    public int minHeight;
    public int radius;
    public int startOffset;
    public int textPadding;

    public CharSequence text;
    public boolean updateShapeOnBounds;

    public float scaleX;
    public float scaleY;
    public float pivotYRatio;
    public float alpha;

    public LabelChipDrawable(final Context context, final int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.fontMetrics        = new Paint.FontMetrics();
        this.textHelper         = new TextDrawableHelper(this);
        this.delegate           = new DrawableCallbackHelper(this, 1);
        this.anchorRect         = new Rect();
        this.scaleX             = 1.0f;
        this.scaleY             = 1.0f;
        this.pivotYRatio        = 0.5f;
        this.alpha              = 1.0f;
        this.context            = context;
        final TextPaint textPaint = this.textHelper.textPaint;
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(final Canvas canvas) {
        canvas.save();
        final float horizontalOffset = this.getHorizontalOffset();
        final double n = this.radius;
        // Lifts the drawing by (sqrt 2 - 1) times the radius; a radius of 10 gives about -4.14
        // pixels.
        final float n2 = (float) -(Math.sqrt(2.0) * n - n);
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        final float n3 = this.getBounds().left + 0.5f * this.getBounds().width();
        final float top = this.getBounds().top;
        final float height = this.getBounds().height();
        final float pivotYRatio = this.pivotYRatio;
        // The scale pivot is the horizontal centre, at pivotYRatio of the height down from the
        // top; 0.5 means the vertical centre.
        canvas.scale(scaleX, scaleY, n3, top + height * pivotYRatio);
        canvas.translate(horizontalOffset, n2);
        super.draw(canvas);
        if (this.text != null) {
            final Rect bounds = this.getBounds();
            this.textHelper.textPaint.getFontMetrics(this.fontMetrics);
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs on
            // the baseline. Ascent -20 and descent 6 give centerY + 7, cut to a whole pixel.
            final float n4 = (float)(int)(bounds.centerY() - (this.fontMetrics.descent + this.fontMetrics.ascent) / 2.0f);
            if (this.textHelper.updater != null) {
                this.textHelper.textPaint.drawableState = this.getState();
                this.textHelper.updater.updateDrawState(this.context, this.textHelper.textPaint, this.textHelper.spec);
                // Alpha is set after updateDrawState, so this drawable's alpha replaces any alpha
                // the text appearance sets.
                this.textHelper.textPaint.setAlpha((int)(this.alpha * 255.0f));
            }
            canvas.drawText(this.text, 0, this.text.length(), (float)bounds.centerX(), n4, this.textHelper.textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int)Math.max(this.textHelper.textPaint.getTextSize(), (float)this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        final int textPadding = this.textPadding;
        final CharSequence text = this.text;
        // The width is the text width plus padding on both sides, never less than minWidth.
        // Padding 8 and text width 40 give 56, which is raised to 64 if minWidth is 64.
        return (int)Math.max(2.0f * textPadding + ((text == null) ? 0.0f : this.textHelper.measureText(text.toString())), (float)this.minWidth);
    }

    @Override
    public final void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        if (this.updateShapeOnBounds) {
            final ShapeModelBuilder builder = this.state.appearance.toBuilder();
            builder.shapeModel = this.createShapeModel();
            this.setShapeAppearanceModel(builder.build());
        }
    }

    public final float getHorizontalOffset() {
        // When the right edge of the bounds, moved by both offsets, passes anchorRect's right
        // edge, the result is a negative shift. Anchor right 100 against bounds right 110, with
        // zero offsets, gives -10. Otherwise a left edge before anchorRect's left gives a positive
        // shift, and 0 means no shift.
        if (this.anchorRect.right - this.getBounds().right - this.startOffset - this.endOffset < 0) {
            return (float)(this.anchorRect.right - this.getBounds().right - this.startOffset - this.endOffset);
        }
        if (this.anchorRect.left - this.getBounds().left - this.startOffset + this.endOffset > 0) {
            return (float)(this.anchorRect.left - this.getBounds().left - this.startOffset + this.endOffset);
        }
        return 0.0f;
    }

    public final ShapeModel createShapeModel() {
        final float n = -this.getHorizontalOffset();
        final float n2 = (float)((float)this.getBounds().width() - 1.4142135623730951 * this.radius) / 2.0f;
        // The negated offset is clamped to plus or minus half of (width minus radius times sqrt
        // 2). Width 100 and radius 20 give a limit of about 35.86, so an offset of -10 passes
        // through as 10.
        final float min = Math.min(Math.max(n, -n2), n2);
        return new ShapeModel(new CornerSize(this.radius), min);
    }
}
