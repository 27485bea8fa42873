package app.integration;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirarex.vpn.account.AccountManager;
import com.mirarex.vpn.account.plan.AccChoosePlanActivity;
import com.norvitix.vpn.free.proxy.protocol.ConnectModeAutoView;

/**
 * Callback whose kind picks the target. Kind 20: the payment page returned to the plan screen,
 * which closes once the account is VIP. Kind 23: a connect-mode tile click, forwarded to its
 * ConnectModeAutoView.
 */
public final class MultiCallback implements BaseQuickAdapter.OnItemClickListener,
        ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConnectModeAutoView.onItemClick((ConnectModeAutoView) target, adapter, position);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (Boolean.TRUE.equals(AccountManager.vipFlow.getValue())) {
            ((AccChoosePlanActivity) target).finish();
        }
    }
}
