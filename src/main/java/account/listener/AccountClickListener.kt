/*
 * Turns taps on the account screen into actions, with one listener per control and the action code
 * given at construction choosing what it does. onClick branches on that code to close the screen,
 * call helpers on e, open the settings or plan-choosing screen, or copy an account value to the
 * clipboard and confirm with a toast. Nothing is kept between taps except the activity and the
 * code.
 */
package account.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.e
import com.mirarex.vpn.R
import com.mirarex.vpn.account.AccountActivity
import com.mirarex.vpn.account.AccountSettingsActivity
import com.mirarex.vpn.account.plan.AccChoosePlanActivity
import prefs.Prefs
import util.ToastUtils

class AccountClickListener(private val activity: AccountActivity, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0 to 5 each have their own branch. Codes 6, 7 and 8 and any other value, negative
        // ones included, all open AccChoosePlanActivity in the same way.
        when (action) {
            0 -> {//back
                activity.finish()
            }
            1 -> {
                if (e.isSubscriptionActive()) {
                    e.openTelegramChannel(activity)
                } else {
                    e.openTelegramChannel(activity)
                }
            }
            2 -> {
                e.openSupportChat(activity, "Account Issue")
            }
            3 -> {//setting
                activity.startActivity(Intent(activity, AccountSettingsActivity::class.java))
            }
            // Copies the username read from Prefs under the clip label "login email", then shows
            // the copy_to toast. Code 5 does the same with e.getUserId() under the label "user
            // id".
            4 -> {//copy username
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("login email", Prefs.getString("username", "")))
                ToastUtils.showToast(activity, R.string.copy_to)
            }
            5 -> {//copy user id
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("user id", e.getUserId()))
                ToastUtils.showToast(activity, R.string.copy_to)
            }
            6 -> {
                val intent = Intent(activity, AccChoosePlanActivity::class.java)
                // The intent carries key_start_from set to "account", the same extra that every
                // plan-screen branch below adds.
                intent.putExtra("key_start_from", "account")
                activity.startActivity(intent)
            }
            7 -> {
                val intent = Intent(activity, AccChoosePlanActivity::class.java)
                intent.putExtra("key_start_from", "account")
                activity.startActivity(intent)
            }
            8 -> {
                val intent = Intent(activity, AccChoosePlanActivity::class.java)
                intent.putExtra("key_start_from", "account")
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent(activity, AccChoosePlanActivity::class.java)
                intent.putExtra("key_start_from", "account")
                activity.startActivity(intent)
            }
        }
    }

}
