/*
 * Renders each connect mode as an icon plus a label. The label comes from a fixed table of mode
 * names. The icon and text colour depend on two public fields: enabled, and whether the item's
 * name equals selectedMode. The owner sets both fields and must call notifyDataSetChanged for
 * bound rows to reflect a change.
 */
package com.norvitix.vpn.free.proxy.protocol;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.nekohasekai.sfa.R;

import java.util.List;

import util.AppContext;

public class ModeAdapter extends BaseQuickAdapter<zc.ConnectMode, BaseViewHolder> {

    /**
     * Compared by name; while null, no named item matches, so nothing is highlighted.
     */
    public String selectedMode;
    public boolean enabled;

    public ModeAdapter(int layoutResId, List<zc.ConnectMode> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, zc.ConnectMode item) {
        ImageView modeImg = helper.getView(R.id.connect_mode_img);
        TextView modeText = helper.getView(R.id.connect_mode_text);
        // Each known mode string has its own label (joined from the older adapter.ModeAdapter); "AUTO"
        // takes the auto label and any other mode shows its own name.
        String str = item.name;
        // Matching is exact and case-sensitive, so "udp" or "Tcp" yield 0 and are shown as raw
        // text.
        int label = TextUtils.equals(str, "OPEN") ? 2131951928 : TextUtils.equals(str, "UDP") ? 2131951931 : TextUtils.equals(str, "TCP") ? 2131951929 : TextUtils.equals(str, "XUDP") ? 2131951934 : TextUtils.equals(str, "XTCP") ? 2131951933 : TextUtils.equals(str, "IKEv2") ? 2131951927 : TextUtils.equals(str, "VMESS") ? 2131951935 : TextUtils.equals(str, "DProxy") ? 2131951926 : TextUtils.equals(str, "DHProxy") ? 2131951925 : TextUtils.equals(str, "WG") ? 2131951939 : TextUtils.equals(str, "NUT") ? 2131951938 : TextUtils.equals(str, "Trojan") ? 2131951937 : TextUtils.equals(str, "AUTO") ? 2131951924 : 0;
        if (label != 0) {
            modeText.setText(label);
        } else {
            modeText.setText(str);
        }
        // The four icon and colour combinations let a disabled picker still show which mode was
        // chosen, using the selected_disable icon.
        modeText.setEnabled(enabled);
        if (enabled) {
            if (TextUtils.equals(selectedMode, item.name)) {
                modeImg.setImageResource(R.drawable.protocol_auto_selected_normal);
                modeText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.colorWhite));
            } else {
                modeImg.setImageResource(R.drawable.protocol_auto_default_normal);
                modeText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.protocol_text_default_normal_color));
            }
        } else {
            if (TextUtils.equals(selectedMode, item.name)) {
                modeImg.setImageResource(R.drawable.protocol_auto_selected_disable);
                modeText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.protocol_text_selected_disable_color));
            } else {
                modeImg.setImageResource(R.drawable.protocol_auto_default_disable);
                modeText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.protocol_text_default_disable_color));
            }
        }

        // The text view's selected state follows the name match alone, whether or not the picker
        // is enabled.
        modeText.setSelected(TextUtils.equals(item.name, selectedMode));
    }
}
