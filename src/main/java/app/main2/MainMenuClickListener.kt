/*
 * Handles every click on the main screen with one listener class. The integer menuAction chosen at
 * construction selects the action, and each branch opens a screen, shows an ad, shares a report or
 * starts a delayed refresh. Nothing is stored between clicks, and results of launched work come
 * back through the objects passed in: Dispatcher tag 22, ReportAction tag 1 and
 * GlobalActionRunnable tag 21.
 */
package app.main2

import android.content.Intent
import android.view.View
import com.mirarex.vpn.account.plan.AccStartTrialActivity
import com.mirarex.vpn.iap.activity.BillingClientActivity
import com.ironsource.mediationsdk.a0_2
import com.norvitix.vpn.free.proxy.main.MainActivity
import com.norvitix.vpn.free.proxy.main.MenuActivity
import io.nekohasekai.sfa.R
import com.mirarex.vpn.base.R as BaseR
import app.dispatch2.GlobalActionRunnable
import app.callback2.Dispatcher
import app.report.ReportAction
import app.report.ReportUtils
import region.RegionUtils
import util.ToastUtils
import app.storage.AnalyticsUploader
import prefs.AppPrefs
import app.ads.cache.AdCacheManager
import vpn.connect.ConnectState
import vpn.connect.VpnConnectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Values 0 to 10 select the actions below. Any other value opens the same page as 10.
 */
class MainMenuClickListener(val mainActivity: MainActivity, val menuAction: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val mainActivity = mainActivity
        when (menuAction) {
            0 -> {
                mainActivity.startActivity(
                    Intent(
                        mainActivity, MenuActivity::class.java
                    )
                )
            }

            1 -> {
                // Opens the trial screen only for an active account; otherwise the click does
                // nothing.
                if (RegionUtils.isAccountActive()) {
                    mainActivity.startActivity(
                        Intent(
                            mainActivity, AccStartTrialActivity::class.java
                        )
                    )
                }
            }

            2 -> {
                ToastUtils.showToast(
                    mainActivity, BaseR.string.action_report_prepare
                )
                // Builds a plain-text send intent. It is limited to the named package only when
                // that app is installed; otherwise the system chooses a receiver.
                // AnalyticsUploader then runs on the main dispatcher with a ReportAction wrapping
                // this intent.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", "Отправка в")
                if (ToastUtils.isAppInstalled("org.telegram.messenger")) {
                    intent.setPackage("org.telegram.messenger")
                }

                val appPackageName = ToastUtils.getAppPackageName()
                val ironSourceHelper = a0_2(10)
                val reportAction = ReportAction(appPackageName, intent, mainActivity, 1)
                CoroutineScope(Dispatchers.Main).launch(block = AnalyticsUploader(ironSourceHelper, reportAction))
            }

            // Actions 3 and 4 do the same thing.
            3 -> {
                ReportUtils.sendReport(mainActivity)
            }

            4 -> {
                ReportUtils.sendReport(mainActivity)
            }

            5 -> {
                // Dispatcher tag 22 receives the ad outcome for the main activity.
                AdCacheManager.getInstance()
                    .showStartAd(mainActivity, Dispatcher(mainActivity, 22))
            }

            6 -> {
                com.bumptech.glide.f.u(mainActivity)
                com.bumptech.glide.e.I("home_share_click")
            }

            7 -> {
                // While status is neither CONNECTED nor DISABLED (a connection is in progress),
                // refreshing is refused with a tip. Otherwise GlobalActionRunnable tag 21 runs 200
                // ms later on the activity's handler.
                if (VpnConnectManager.getConnectionStatus() != ConnectState.CONNECTED && VpnConnectManager.getConnectionStatus() != ConnectState.DISABLED) {
                    ToastUtils.showTip(mainActivity, R.string.refresh_server_tip)
                } else {
                    mainActivity.mainHandler.postDelayed(GlobalActionRunnable(mainActivity, 21), 200L)
                }
            }

            8 -> {
                // Actions 8 and 9 differ only in this call. An active account goes to the helper
                // call below; any other opens the billing screen.
                com.bumptech.glide.d_2.v("click_home_vip")
                if (RegionUtils.isAccountActive()) {
                    com.bumptech.glide.f.z(mainActivity)
                } else {
                    mainActivity.startActivity(
                        Intent(
                            mainActivity, BillingClientActivity::class.java
                        )
                    )
                }
            }

            9 -> {
                if (RegionUtils.isAccountActive()) {
                    com.bumptech.glide.f.z(mainActivity)
                } else {
                    mainActivity.startActivity(
                        Intent(
                            mainActivity, BillingClientActivity::class.java
                        )
                    )
                }
            }

            10 -> {
                AppPrefs.openPage(mainActivity)
            }

            else -> {
                AppPrefs.openPage(mainActivity)
            }
        }
    }

}
