// Stand-in for the DigitalTurbine (Fyber Marketplace) SDK (com.fyber:marketplace-sdk, not on Maven Central),
// as the Yandex DigitalTurbine mediation adapter calls it. Called members only.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

/** bindView puts the ad's view in the container: attaching it reports the impression, a tap the click. */
public class InneractiveAdViewUnitController extends InneractiveUnitController {
    private InneractiveAdViewEventsListener eventsListener;
    private View adView;

    public InneractiveAdViewEventsListener getEventsListener() {
        return eventsListener;
    }

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        eventsListener = listener;
    }

    public void bindView(ViewGroup container) {
        adView = new View(container.getContext());
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (eventsListener != null) {
                    eventsListener.onAdImpression(spot);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView.setOnClickListener(v -> {
            if (eventsListener != null) {
                eventsListener.onAdClicked(spot);
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void unbindView(ViewGroup container) {
        if (container != null && adView != null) {
            container.removeView(adView);
        }
        adView = null;
    }
}
