package f7;

import android.content.Intent;
import android.view.View;

import com.mirarex.vpn.account.AccEmailVerifyActivity;
import com.mirarex.vpn.account.AccLoginOnetimeActivity;
import com.mirarex.vpn.account.AccountSettingsActivity;

import kotlin.Unit;

/**
 * Flow collector of the account screens. Kind 1 (one-time login, code-sent status): on true the
 * progress is hidden, the status is reset so a later restart does not repeat it, and the
 * email-verify screen opens for the entered address. Kind 2: account deletion, below.
 */
public final class ActivityFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final Object target;
    public final int kind;

    public ActivityFlowCollector(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation $completion) {
        if (kind == 2) {
            // Kind 2 (account settings, delete-account result): on true the deleted account's
            // login data is cleared and the screen closes.
            if ((Boolean) value) {
                com.bumptech.glide.e.j();
                ((AccountSettingsActivity) target).finish();
            }
            return Unit.INSTANCE;
        }
        AccLoginOnetimeActivity activity = (AccLoginOnetimeActivity) target;
        if ((Boolean) value) {
            ((databinding.ActivityLoginOnetimeBinding) activity.getBinding()).progressView.setVisibility(View.GONE);
            activity.getOnetimeViewModel().getLoginStatus().setValue(false);
            Intent intent = new Intent(activity, AccEmailVerifyActivity.class);
            intent.putExtra("key_email", activity.getOnetimeViewModel().email);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
