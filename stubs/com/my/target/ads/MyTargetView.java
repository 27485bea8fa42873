// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// A banner view: load() calls onLoad for a positive slot id, onNoAd otherwise; a loaded banner
// reports onShow once it is on screen (attached to a window) and onClick when clicked. Callbacks
// run on the main thread.
package com.my.target.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.my.target.common.StandIn;
import com.my.target.common.models.IAdLoadingError;

public class MyTargetView extends FrameLayout {
    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private MyTargetViewListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public MyTargetView(Context context) {
        this(context, null);
    }

    public MyTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            MyTargetViewListener l = listener;
            if (loaded && l != null) {
                l.onClick(this);
            }
        });
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            MyTargetViewListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            IAdLoadingError error = StandIn.checkSlot(slotId);
            if (error != null) {
                l.onNoAd(error, this);
                return;
            }
            loaded = true;
            shown = false;
            l.onLoad(this);
            reportShowIfOnScreen();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShowIfOnScreen();
    }

    private void reportShowIfOnScreen() {
        MyTargetViewListener l = listener;
        if (loaded && !shown && !destroyed && l != null && isAttachedToWindow()) {
            shown = true;
            l.onShow(this);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    public static final class AdSize {
        /**
         * Only two banner sizes are defined in this stub; the SDK also offers a 728x90 size.
         */
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
        public static final AdSize ADSIZE_300x250 = new AdSize(300, 250);

        final int width;
        final int height;

        private AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(IAdLoadingError error, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }
}
