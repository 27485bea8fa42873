package app.vpn.lib.billing.iap.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norvitix.vpn.free.proxy.R;

/**
 * The old paywall's dialog: for "type_exit_tips", the offer shown when a free user leaves, with
 * the yearly price, get premium and free trial. Each button closes the dialog and tells the
 * listener.
 */
public class IapDialog extends Dialog {

    public interface Listener {
        void onGetPremiumClick();

        void onFreeTrialClick();

        void onClose();
    }

    public final String type;
    public final String price;
    public Listener listener;

    public IapDialog(Context context, String type, String price) {
        super(context, R.style.Theme_App_Dialog);
        this.type = type;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iap_exit);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_iap_dialog_price)).setText(getContext().getString(R.string.iap_year_tips, price));
        findViewById(R.id.btn_iap_dialog_premium).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onGetPremiumClick();
        });
        findViewById(R.id.btn_iap_dialog_trial).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onFreeTrialClick();
        });
        findViewById(R.id.iv_iap_dialog_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
    }
}
