// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private String mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(String mediaContent) {
        this.mediaContent = mediaContent;
    }
}
