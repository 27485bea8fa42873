/*
 * Inflates a fixed layout into a frame container and fills its icon and title from two custom XML
 * attributes. The child views are bound before the attributes are read, and setIcon and setTitle
 * can be called again later to replace what the XML set.
 */
package com.norvitix.vpn.free.proxy.iap.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitix.vpn.free.proxy.R;

public class ItemDiscountDialogView extends FrameLayout {

    public ImageView iconView;
    public TextView titleView;

    public View contentView;

    public ItemDiscountDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_dialog_discount, this);

        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.view_line);

        // When attrs is null, the attribute read is skipped and the icon and title keep whatever
        // the inflated layout gives them.
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemDiscountDialogView);
            String title = a.getString(R.styleable.ItemDiscountDialogView_dividerTitle);
            Drawable drawable = a.getDrawable(R.styleable.ItemDiscountDialogView_dividerIcon);
            setTitle(title);
            setIcon(drawable);
            // An unset attribute yields null here, which clears the title text or the icon; the
            // TypedArray is recycled only after both values are read.
            a.recycle();
        }
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
