/*
 * Filters IronSource demand-only interstitial callbacks by instance id and forwards those for its
 * loader's unit id to the loader's notify methods. Callbacks for any other instance id are dropped
 * without effect.
 */
package ads

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener

/**
 * IronSource demand-only interstitial events for one loader; events of other instance ids are
 * ignored.
 */
class IronSourceListener(val loader: IronSourceInterstitialLoader) : ISDemandOnlyInterstitialListener {
    /**
     * Compares by string equality, so a null instance id never matches a non-null unit id.
     */
    private fun isMine(instanceId: String?): Boolean = instanceId == loader.adConfig.getAdUnitId()

    override fun onInterstitialAdReady(instanceId: String) {
        if (isMine(instanceId)) loader.notifyLoaded()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
        if (isMine(instanceId)) loader.notifyFailed(error.errorCode, error.errorMessage)
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        if (isMine(instanceId)) loader.notifyImpression()
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        if (isMine(instanceId)) loader.notifyDismissed()
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
        // Show failures become -600 with the SDK's message, while load failures keep IronSource's
        // own error code.
        if (isMine(instanceId)) loader.notifyError(-600, error.errorMessage)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        if (isMine(instanceId)) loader.notifyClicked()
    }
}
