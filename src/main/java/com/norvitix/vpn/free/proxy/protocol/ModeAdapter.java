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

/**
 * Draws each mode tile in one of four looks: selected or not, crossed with enabled or disabled.
 */
public class ModeAdapter extends BaseQuickAdapter<zc.ConnectMode, BaseViewHolder> {

    public String selectedMode;
    public boolean enabled;

    public ModeAdapter(int layoutResId, List<zc.ConnectMode> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, zc.ConnectMode item) {
        ImageView modeImg = helper.getView(R.id.connect_mode_img);
        TextView modeText = helper.getView(R.id.connect_mode_text);
        modeText.setText(item.name);
        modeText.setEnabled(enabled);
        if (enabled) {
            // Matching is by name, so two modes with the same name would both highlight.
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

        // The text's selected state follows the selection whether or not the adapter is enabled.
        modeText.setSelected(TextUtils.equals(item.name, selectedMode));
    }
}
