/*
 * Base for auto-sizing text on a TypeTextView: it holds the view, its text, a suffix, two paints
 * and per-character width lists for subclasses to use. init must run first; it stores the view,
 * sets an empty suffix and a minimum size of 1, creates the paints, registers a one-shot layout
 * listener and measures. updateMeasurements copies the view's size, colour and typeface into both
 * paints and rebuilds one width per character of the text and of the suffix.
 */
package text.autosize;

import android.text.TextPaint;
import android.util.AttributeSet;

import com.mirarex.vpn.base.view.animtextview.base.TypeTextView;

import java.util.ArrayList;

public abstract class AutoSizeTextHelper {
    public float minSize;
    public TypeTextView view;
    public CharSequence suffix;
    public TextPaint paint;
    public CharSequence text;
    public float textSize;
    public float offset;
    public TextPaint scratchPaint;
    /**
     * Holds one Float per character of text, in the same order as the characters.
     */
    public final ArrayList widths;
    public final ArrayList suffixWidths;
    public TextCallback callback;

    public final void updateMeasurements() {
        this.textSize = this.view.getTextSize();
        this.paint.setTextSize(this.textSize);
        this.paint.setColor(this.view.getCurrentTextColor());
        this.paint.setTypeface(this.view.getTypeface());
        this.widths.clear();
        int i = 0;
        // Each character is measured on its own, so kerning between neighbours is not counted and
        // the sum can differ from measuring the whole string.
        for (int index = 0; index < this.text.length(); index++) {
            this.widths.add(Float.valueOf(this.paint.measureText(String.valueOf(this.text.charAt(index)))));
        }
        this.scratchPaint.setTextSize(this.textSize);
        this.scratchPaint.setColor(this.view.getCurrentTextColor());
        this.scratchPaint.setTypeface(this.view.getTypeface());
        this.suffixWidths.clear();
        while (i < this.suffix.length()) {
            this.suffixWidths.add(Float.valueOf(this.scratchPaint.measureText(String.valueOf(this.suffix.charAt(i)))));
            i++;
        }
    }

    public AutoSizeTextHelper() {
        ArrayList arrayList = new ArrayList();
        this.widths = arrayList;
        this.suffixWidths = new ArrayList();
        this.offset = 0.0f;
    }

    public void init(TypeTextView typeTextView, AttributeSet attributeSet, int defStyleAttr) {
        this.view = typeTextView;
        this.suffix = "";
        this.text = typeTextView.getText();
        this.minSize = 1.0f;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; scratchPaint starts as a copy of these settings and is
        // used for the suffix.
        this.paint = new TextPaint(1);
        this.scratchPaint = new TextPaint(this.paint);
        // Kind 0 makes LayoutListener treat this helper as its data and remove itself after the
        // first layout.
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
        // The widths match the text read at init; later text changes need another
        // updateMeasurements call.
        updateMeasurements();
    }
}
