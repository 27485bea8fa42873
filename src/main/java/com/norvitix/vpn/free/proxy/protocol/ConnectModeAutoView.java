/*
 * Shows a connect-mode picker laid out as a single-row grid. The grid starts with an AUTO entry,
 * followed by one entry for each protocol that ConnectManager returns for the current region.
 * Tapping an entry stores its name in Prefs and rebuilds the list, after which the adapter
 * highlights whatever mode ConnectManager reports as current. setConnectStatus shows and enables
 * the picker only in the DISABLED state. While the state is CONNECTED, a tap asks the listener,
 * which must be a ConnectFragment, to show a disconnect confirmation instead.
 */
package com.norvitix.vpn.free.proxy.protocol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ironsource.sdk.mediation.R;

import region.RegionUtils;

import prefs.Prefs;

import java.util.ArrayList;

import vpn.connection.ConnectManager;

import vpn.connect.ConnectState;

import app.integration.MultiCallback;

import app.main2.ConnectFragment;

import zc.ConnectMode;
import zc.ConnectionEventListener;

public class ConnectModeAutoView extends FrameLayout {

    public ModeAdapter modeAdapter;
    public String group;
    public RecyclerView recyclerView;
    /**
     * Index 0 is always AUTO, and the remaining entries keep the order returned by
     * getProtocolsFor.
     */
    public final ArrayList<zc.ConnectMode> modes = new ArrayList<>();
    /**
     * Captured from the manager at construction and replaced later by setConnectStatus.
     */
    public ConnectState connectStatus = ConnectManager.getInstance().state;
    public ConnectionEventListener listener;
    public Context context;
    /**
     * Copied into modeAdapter.enabled; onItemClick does not switch modes while this is false.
     */
    public boolean enabled = true;

    public ConnectModeAutoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ConnectModeAutoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    public void setConnectStatus(ConnectState connectState) {
        this.connectStatus = connectState;
        // Any state other than DISABLED, for example CONNECTED, both hides the picker and disables
        // it.
        if (connectState == ConnectState.DISABLED) {
            setEnable(true);
            setVisibility(View.VISIBLE);
        } else {
            setEnable(false);
            setVisibility(View.GONE);
        }
    }

    public void setListener(ConnectionEventListener listener) {
        this.listener = listener;
    }

    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_protocol_auto, this);
        // In the layout editor the layout is inflated, but no region or manager data is read.
        if (isInEditMode()) {
            return;
        }

        group = RegionUtils.getRegion();
        ArrayList<String> protocols = ConnectManager.getInstance().getProtocolsFor(group);

        modes.clear();
        ConnectMode auto = new ConnectMode();
        auto.name = "AUTO";
        modes.add(auto);
        for (String protocol : protocols) {
            ConnectMode mode = new ConnectMode();
            mode.name = protocol;
            modes.add(mode);
        }

        recyclerView = findViewById(R.id.recycler_view);
        // The span count equals the entry count, so all modes fit in one row; for example, two
        // protocols give three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, modes.size()));
        // selectedMode is not set here, and enabled still holds its initial true; the refreshModes
        // call below fills in the selection.
        modeAdapter = new ModeAdapter(R.layout.item_protocol_auto, modes);
        modeAdapter.enabled = enabled;
        modeAdapter.notifyDataSetChanged();
        modeAdapter.bindToRecyclerView(recyclerView);
        modeAdapter.setOnItemClickListener(new MultiCallback(this, 23));
        // Rebuilds the list a second time, and unlike the code above it also sets selectedMode and
        // notifies the adapter.
        this.refreshModes();
    }

    /**
     * The region is re-read on every call, so a region change alters the protocol list.
     * recyclerView must already be assigned, which setupViews does before calling this.
     */
    public final void refreshModes() {
        group = RegionUtils.getRegion();
        ArrayList<String> protocols = ConnectManager.getInstance().getProtocolsFor(group);

        modes.clear();
        ConnectMode auto = new ConnectMode();
        auto.name = "AUTO";
        modes.add(auto);
        for (String protocol : protocols) {
            ConnectMode mode = new ConnectMode();
            mode.name = protocol;
            modes.add(mode);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, modes.size()));

        // The highlight follows getConnectMode, not the tapped item.
        String currentMode = ConnectManager.getInstance().getConnectMode();
        if (modeAdapter != null) {
            modeAdapter.selectedMode = currentMode;
            modeAdapter.notifyDataSetChanged();
        }
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (modeAdapter != null) {
            modeAdapter.enabled = enable;
            modeAdapter.notifyDataSetChanged();
        }
    }

    private void setCurrentMode(final ConnectMode mode) {
        ConnectManager.getInstance();
        // Stores the chosen mode name, then rebuilds the entries and the selection.
        Prefs.putString("pref_current_connect_mode_key_2460", mode.name);
        this.refreshModes();
    }

    /**
     * The CONNECTED check runs first, so a tap while connected never changes the mode even when
     * the view is enabled. If no listener is set, the tap falls through to the normal path, which
     * switches only for a non-null entry while enabled.
     */
    public static void onItemClick(ConnectModeAutoView autoView, BaseQuickAdapter adapter, int position) {
        // While connected, ask to disconnect instead of switching the mode.
        if (autoView.connectStatus == ConnectState.CONNECTED && autoView.listener != null) {
            ((ConnectFragment) autoView.listener).showDisconnectConfirm();
            return;
        }
        ConnectMode mode = (ConnectMode) adapter.getData().get(position);
        if (mode != null && autoView.enabled) {
            autoView.setCurrentMode(mode);
        }
    }
}
