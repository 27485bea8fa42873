package forceupdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mirarex.vpn.allconnect.bean.update.UpdateBean;

import base.BaseDialog;

import io.nekohasekai.sfa.R;

/**
 * Asks the user to install the required version: its button opens the store page of the package
 * the update config names (com.bumptech.glide.d_2.b_4), or of this app when none is named.
 */
public class ForceUpdateDialog extends BaseDialog implements View.OnClickListener {

    public ForceUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_force_update);
        findViewById(R.id.action_ok_btn).setOnClickListener(this);
    }

    /** The package to update: the configured one, else this app's own. */
    public String targetPackage() {
        UpdateBean bean = com.bumptech.glide.d_2.b_4;
        if (bean != null && bean.appConfig != null && !TextUtils.isEmpty(bean.appConfig.packageName)) {
            return bean.appConfig.packageName;
        }
        return getContext().getPackageName();
    }

    @Override
    public void onClick(View v) {
        com.bumptech.glide.f.r(getContext(), targetPackage());
    }
}
