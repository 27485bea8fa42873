/*
 * Shows the connect modes for the current mode category as a single-row grid, always led by an
 * "AUTO" entry, and keeps the adapter's highlight and enabled flag in step with this view. Clicks
 * go through lambda: while connected they are handed to the listener, otherwise the tapped mode is
 * saved to preferences and refreshModes rebuilds the list and re-reads the current mode.
 * setConnectStatus is the outside hook that enables and shows the view only when the VPN is
 * disabled.
 */
package com.norvitix.vpn.free.proxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ironsource.sdk.mediation.R;
import com.norvitix.vpn.free.proxy.adapter.ModeAdapter;
import com.norvitix.vpn.free.proxy.main.MainModeCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import mg.ConnectModeItem;
import oe.AppUtils;
import se.PrefUtils;
import vd.VpnManager;
import wd.VpnState;

public class ConnectModeAutoView extends FrameLayout {
    public Context context;
    public boolean enabled = true;
    /**
     * Taken from VpnManager when the view is built; after that it changes only through
     * setConnectStatus.
     */
    public VpnState connectState = VpnManager.getInstance().state;
    public String currentMode;
    /**
     * One list instance, cleared and refilled in place and handed to the adapter once in
     * setupViews.
     */
    public final ArrayList modes = new ArrayList();
    public ModeAdapter modeAdapter;
    public RecyclerView recyclerView;
    public ModeListener listener;

    public interface ModeListener {
    }

    public ConnectModeAutoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews(context);
    }

    public ConnectModeAutoView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        setupViews(context);
    }

    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(2131558565, this);
        this.currentMode = AppUtils.getModeCategory();
        ArrayList modeList = VpnManager.getInstance().getConnectModes(this.currentMode);
        this.modes.clear();
        ConnectModeItem connectModeItem = new ConnectModeItem();
        connectModeItem.mode = "AUTO";
        this.modes.add(connectModeItem);
        Iterator it = modeList.iterator();
        while (it.hasNext()) {
            ConnectModeItem connectModeItem2 = new ConnectModeItem();
            connectModeItem2.mode = (String) it.next();
            this.modes.add(connectModeItem2);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Span count equals the item count, so every mode sits in one row; e.g. "AUTO" plus three
        // modes gives span 4.
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, this.modes.size()));
        ModeAdapter modeAdapter = new ModeAdapter(this.modes);
        this.modeAdapter = modeAdapter;
        modeAdapter.enabled = this.enabled;
        modeAdapter.notifyDataSetChanged();
        // The click listener is set only after the adapter exists, and refreshModes runs last
        // because it dereferences recyclerView.
        this.modeAdapter.bindToRecyclerView(this.recyclerView);
        this.modeAdapter.setOnItemClickListener((adapter, view, position) -> lambda(this, adapter, position));
        refreshModes();
    }

    /**
     * Handles a tap on the item at position i2 of the adapter's data.
     */
    public static void lambda(ConnectModeAutoView connectModeAutoView, BaseQuickAdapter baseQuickAdapter, int i2) {
        // When connected and a listener is set, the tap goes to the listener and the selection
        // stays the same; with no listener it falls through to normal selection.
        if (connectModeAutoView.connectState == VpnState.CONNECTED) {
            ModeListener modeListener = connectModeAutoView.listener;
            if (modeListener != null) {
                ((MainModeCallback) modeListener).onConnectedModeClick(false);
                return;
            }
        }
        ConnectModeItem connectModeItem = (ConnectModeItem) baseQuickAdapter.getData().get(i2);
        // Nothing is saved while the view is disabled, though the tap is still received.
        if (connectModeItem != null && connectModeAutoView.enabled) {
            connectModeAutoView.setCurrentMode(connectModeItem);
        }
    }

    /**
     * Saves the tapped mode string as the current connect mode, then redraws so the highlight
     * follows it.
     */
    private void setCurrentMode(ConnectModeItem connectModeItem) {
        VpnManager vpnManager = VpnManager.getInstance();
        String str = connectModeItem.mode;
        vpnManager.getClass();
        PrefUtils.putString("pref_current_connect_mode_key_2303", str);
        refreshModes();
    }

    /**
     * Rebuilds the list from the current category, so a category change since the last call
     * changes both the entries and the span count.
     */
    public final void refreshModes() {
        this.currentMode = AppUtils.getModeCategory();
        ArrayList modeList = VpnManager.getInstance().getConnectModes(this.currentMode);
        this.modes.clear();
        ConnectModeItem connectModeItem = new ConnectModeItem();
        connectModeItem.mode = "AUTO";
        this.modes.add(connectModeItem);
        Iterator it = modeList.iterator();
        while (it.hasNext()) {
            ConnectModeItem connectModeItem2 = new ConnectModeItem();
            connectModeItem2.mode = (String) it.next();
            this.modes.add(connectModeItem2);
        }
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, this.modes.size()));
        // The highlight is read back from VpnManager rather than taken from the tapped item.
        String s = VpnManager.getInstance().getCurrentConnectMode();
        SimpleDateFormat simpleDateFormat = AppUtils.dateFormat;
        ModeAdapter modeAdapter = this.modeAdapter;
        // Null-checked because the adapter is assigned only inside setupViews.
        if (modeAdapter != null) {
            modeAdapter.selectedMode = s;
            modeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only DISABLED enables and shows the view; every other state disables it and removes it from
     * layout with GONE.
     */
    public void setConnectStatus(VpnState vpnState) {
        this.connectState = vpnState;
        if (vpnState == VpnState.DISABLED) {
            setEnable(true);
            setVisibility(View.VISIBLE);
        } else {
            setEnable(false);
            setVisibility(View.GONE);
        }
    }

    /**
     * Copies the flag into the adapter and redraws so cells switch between their enabled and
     * disabled styles.
     */
    public void setEnable(boolean z) {
        this.enabled = z;
        ModeAdapter modeAdapter = this.modeAdapter;
        if (modeAdapter != null) {
            modeAdapter.enabled = z;
            modeAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ModeListener modeListener) {
        this.listener = modeListener;
    }
}
