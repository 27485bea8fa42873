// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// The SDK's ready-made native ad layout: title, description and call-to-action texts.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.nativeads.banners.NativePromoBanner;

public class NativeAdView extends FrameLayout {
    private final TextView title;
    private final TextView description;
    private final Button cta;

    public NativeAdView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        description = new TextView(context);
        cta = new Button(context);
        column.addView(title);
        column.addView(description);
        column.addView(cta);
        addView(column);
    }

    /**
     * Only the three texts are set in this stub; the SDK's view also shows the banner's images,
     * such as its icon.
     */
    public void setupView(NativePromoBanner banner) {
        title.setText(banner.getTitle());
        description.setText(banner.getDescription());
        cta.setText(banner.getCtaText());
    }
}
