/*
 * Binds each ConnectModeItem to one grid cell that shows a label for its mode, plus an icon and
 * text colour picked from four cases: enabled or disabled, and selected or not. Both selectedMode
 * and enabled are plain fields read only during binding, so whoever changes them must call
 * notifyDataSetChanged for cells already on screen to update.
 */
package com.norvitix.vpn.free.proxy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import mg.ConnectModeItem;
import we.AppContextProvider;

public class ModeAdapter extends BaseQuickAdapter {
    /**
     * Mode string of the cell to highlight; a null value matches only an item whose mode is also
     * null.
     */
    public String selectedMode;
    public boolean enabled = true;

    public ModeAdapter(ArrayList arrayList) {
        super(2131558637, arrayList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ConnectModeItem connectModeItem = (ConnectModeItem) obj;
        ImageView imageView = (ImageView) baseViewHolder.getView(2131362524);
        TextView textView = (TextView) baseViewHolder.getView(2131363145);
        String str = connectModeItem.mode;
        // Exact, case-sensitive match against twelve mode names; any other string, including
        // "AUTO" or null, falls through to the last resource.
        textView.setText(TextUtils.equals(str, "OPEN") ? 2131951928 : TextUtils.equals(str, "UDP") ? 2131951931 : TextUtils.equals(str, "TCP") ? 2131951929 : TextUtils.equals(str, "XUDP") ? 2131951934 : TextUtils.equals(str, "XTCP") ? 2131951933 : TextUtils.equals(str, "IKEv2") ? 2131951927 : TextUtils.equals(str, "VMESS") ? 2131951935 : TextUtils.equals(str, "DProxy") ? 2131951926 : TextUtils.equals(str, "DHProxy") ? 2131951925 : TextUtils.equals(str, "WG") ? 2131951939 : TextUtils.equals(str, "NUT") ? 2131951938 : TextUtils.equals(str, "Trojan") ? 2131951937 : 2131951924);
        textView.setEnabled(this.enabled);
        // Enabled is checked first, then whether this item's mode equals selectedMode, giving four
        // icon and colour pairs; e.g. enabled false with a matching mode takes the third pair.
        if (this.enabled) {
            if (TextUtils.equals(this.selectedMode, connectModeItem.mode)) {
                imageView.setImageResource(2131231226);
                textView.setTextColor(ContextCompat.getColor(AppContextProvider.getContext(), 2131100615));
            } else {
                imageView.setImageResource(2131231224);
                textView.setTextColor(ContextCompat.getColor(AppContextProvider.getContext(), 2131100613));
            }
        } else if (TextUtils.equals(this.selectedMode, connectModeItem.mode)) {
            imageView.setImageResource(2131231227);
            textView.setTextColor(ContextCompat.getColor(AppContextProvider.getContext(), 2131100616));
        } else {
            imageView.setImageResource(2131231225);
            textView.setTextColor(ContextCompat.getColor(AppContextProvider.getContext(), 2131100614));
        }
        // Set outside the enabled check, so the matching cell keeps its selected state even while
        // the list is disabled.
        textView.setSelected(TextUtils.equals(connectModeItem.mode, this.selectedMode));
    }
}
