// Stand-in for com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener, an R8-renamed internal of the Fyber (DT Exchange) SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
// Also the init listener of the DigitalTurbine SDK stand-in (InneractiveAdManager).
package com.fyber.inneractive.sdk.external;

public interface OnFyberMarketplaceInitializedListener {
    void onFyberMarketplaceInitialized(FyberInitStatus status);

    enum FyberInitStatus {
        SUCCESSFULLY, FAILED, FAILED_NO_KITS_DETECTED, INVALID_APP_ID
    }
}
