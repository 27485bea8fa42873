package app.push

import ads.AdController
import ads.ShowCallback
import app.report.ReportUtils
import com.norvitix.vpn.free.proxy.main.SplashActivity
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import sg.bigo.ads.api.AdInteractionListener
import support.report.ReportSender
import java.io.IOException

/**
 * Shared listener whose behaviour is chosen by [kind]; [target] holds the object it acts on:
 * kind 6 the show events of a Bigo interstitial and kind 8 those of a Yandex app-open ad (both
 * reported to their AdController), kind 24 the splash screen's start ad (its close or failure
 * opens the main screen), kind 26 the answer to one report upload of a ReportSender.
 */
class AdShowTask(@JvmField val target: Any?, @JvmField val kind: Int) : AdInteractionListener,
    AppOpenAdEventListener, ShowCallback, Callback {

    // Bigo interstitial (kind 6)

    override fun onAdError(error: sg.bigo.ads.api.AdError) {
        (target as AdController).notifyError(error.code, error.message)
    }

    override fun onAdOpened() {}

    override fun onAdClosed() {
        when (kind) {
            24 -> (target as SplashActivity).openMain()
            else -> (target as AdController).notifyDismissed()
        }
    }

    // Bigo (kind 6) and Yandex app-open (kind 8)

    override fun onAdImpression() {
        (target as AdController).notifyImpression()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        (target as AdController).notifyImpression()
    }

    override fun onAdClicked() {
        when (kind) {
            24 -> {}
            else -> (target as AdController).notifyClicked()
        }
    }

    // Yandex app-open (kind 8)

    override fun onAdShown() {}

    override fun onAdFailedToShow(adError: AdError) {
        (target as AdController).notifyError(-600, adError.description)
    }

    override fun onAdDismissed() {
        (target as AdController).notifyDismissed()
    }

    // Splash start ad (kind 24)

    override fun onAdShowed() {}

    override fun onAdFailed(code: Int) {
        (target as SplashActivity).openMain()
    }

    // Report upload (kind 26): a failed attempt moves on to the next queued API through the
    // sender's handler; a 2xx answer ends the upload.

    override fun onFailure(call: Call, e: IOException) {
        val sender = target as ReportSender
        ReportUtils.writeLog("report action failed = " + e.message)
        sender.retryIndex++
        sender.mainHandler.sendEmptyMessage(2788)
    }

    override fun onResponse(call: Call, response: Response) {
        val sender = target as ReportSender
        response.use {
            if (it.isSuccessful) {
                sender.finished = true
            } else {
                ReportUtils.writeLog("report action code = " + it.code)
                sender.retryIndex++
                sender.mainHandler.sendEmptyMessage(2788)
            }
        }
    }
}
