// Stand-in for the DigitalTurbine (Fyber Marketplace) SDK (com.fyber:marketplace-sdk, not on Maven Central),
// as the Yandex DigitalTurbine mediation adapter calls it. Called members only.
package com.fyber.inneractive.sdk.external;

import java.util.ArrayList;
import java.util.List;

/** A request for a non-empty spot id fills and selects the first unit controller; an empty one fails with INVALID_INPUT. */
public class InneractiveAdSpot {
    private final List<InneractiveUnitController> controllers = new ArrayList<>();
    private RequestListener requestListener;
    private InneractiveUnitController selected;

    public void addUnitController(InneractiveUnitController controller) {
        controller.spot = this;
        controllers.add(controller);
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void requestAd(final InneractiveAdRequest request) {
        InneractiveAdManager.post(() -> {
            String spotId = request.getSpotId();
            if (spotId == null || spotId.trim().isEmpty() || controllers.isEmpty()) {
                if (requestListener != null) {
                    requestListener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.INVALID_INPUT);
                }
                return;
            }
            selected = controllers.get(0);
            if (requestListener != null) {
                requestListener.onInneractiveSuccessfulAdRequest(this);
            }
        });
    }

    public boolean isReady() {
        return selected != null;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return selected;
    }

    public void destroy() {
        selected = null;
        controllers.clear();
        requestListener = null;
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }
}
