package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvitix.vpn.free.proxy.ads.info.InfoActivity
import com.norvitix.vpn.free.proxy.smart.SmartGuideActivity

/** One click listener class for several screens; kind picks the screen and what its click does. */
class RetryClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Info screen's retry: closes it with the "action_try_again" result the
            // connection-failed screen also gives for "try again".
            2 -> (target as InfoActivity).run {
                setResult(Activity.RESULT_OK, Intent("action_try_again"))
                finish()
            }
            // Smart guide: close and "always" keep the pending choice and leave; the smart and
            // global options change the pending choice and its checks.
            9 -> (target as SmartGuideActivity).confirmSelection()
            10, 11 -> (target as SmartGuideActivity).run {
                proxyEnabled = kind == 11
                binding.tvSmartProxy.isSelected = !proxyEnabled
                binding.ivGlobalProxy.isSelected = proxyEnabled
                binding.ivSmartCheck.isSelected = !proxyEnabled
                binding.ivGlobalCheck.isSelected = proxyEnabled
            }
        }
    }
}
