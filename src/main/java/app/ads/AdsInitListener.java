/*
 * Receives the AdMob initialization result and logs how many mediation adapters reported a status,
 * under the "[AD_INIT]" tag.
 */
package app.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import logging.AdLogger;

/**
 * Told when the AdMob SDK has initialized; logs each mediation adapter's state.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // A null status or a null adapter map is logged as 0 adapters instead of throwing.
        Map<String, AdapterStatus> adapters = status == null ? null : status.getAdapterStatusMap();
        AdLogger.log("[AD_INIT]", "admob initialized, adapters = " + (adapters == null ? 0 : adapters.size()));
    }
}
