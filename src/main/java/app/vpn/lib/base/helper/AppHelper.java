package app.vpn.lib.base.helper;

import android.text.TextUtils;

import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.List;

import util.ToastUtils;
import vip.VipState;

/** The old paywall's app helpers: its intent actions, the VIP state, owned subscriptions. */
public final class AppHelper {

    private AppHelper() {
    }

    /** The app's package name followed by suffix, e.g. "<package>.IabAction". */
    public static String buildAction(String suffix) {
        return ToastUtils.getAppPackageName() + suffix;
    }

    public static boolean isVipUser() {
        return VipState.getInstance().isVip();
    }

    /** True when one of the owned subscriptions is productId. */
    public static boolean hasPurchased(List<TransactionDetails> owned, String productId) {
        if (owned == null) return false;
        for (TransactionDetails details : owned) {
            if (details != null && details.purchaseInfo != null && details.purchaseInfo.purchaseData != null
                    && TextUtils.equals(details.purchaseInfo.purchaseData.productId, productId)) {
                return true;
            }
        }
        return false;
    }
}
