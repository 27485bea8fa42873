/*
 * Shows the VIP server list and lets a subscriber pick a server. The list comes from
 * ConnectManager's cached vipLocations, which is filled from the server config while empty; ping
 * events rebuild it and stop the spinner. A pick requires a valid subscription, otherwise the
 * purchase screen opens. A valid pick is stored in ConnectManager, sets an OK result and finishes
 * the host ServerListTabActivity. Pull-to-refresh re-pings unless a VPN connection is up.
 */
package app.servers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.event.EventAwareActivity;
import app.billing.BillingManager;
import app.util.MultiKeyComparator;
import vpn.connection.ConnectManager;

import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.mirarex.vpn.allconnect.event.AppEvent;
import com.norvitix.vpn.free.proxy.main.servers.ServerListTabActivity;
import com.norvitix.vpn.free.proxy.main.servers.adapter.ServerListAdapter;

import io.nekohasekai.sfa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import vpn.connect.VpnConnectManager;

import host.ServerFragmentListener;

import listener.LocationClickListener;

import app.ui.ActivityConnector;

import util.ToastUtils;

import prefs.AppPrefs;

import ping.PingManager;

public class ServerSelectFragment extends EventAwareActivity implements SwipeRefreshLayout.OnRefreshListener, LocationClickListener {
    public ServerFragmentListener listener;
    public final ArrayList locations = new ArrayList();
    public RecyclerView serverList;
    public ServerListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host lacks the interface; selectServer later casts listener to
        // ServerListTabActivity.
        if (!(context instanceof ServerFragmentListener)) {
            throw new RuntimeException(context + " must implement ServerFragmentListener");
        } else {
            this.listener = (ServerFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_servers, container, false);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(ConnectManager.getInstance().isTransitioning());

        serverList = rootView.findViewById(R.id.server_list);
        serverList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        serverList.setItemAnimator(new DefaultItemAnimator());
        adapter = new ServerListAdapter(locations);
        adapter.listener = this;
        serverList.setAdapter(adapter);

        // Registered before the first reload and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        reloadLocations();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public final void connectCurrent() {
        // While ConnectManager is transitioning, only a toast is shown and no ping starts.
        if (ConnectManager.getInstance().isTransitioning()) {
            ToastUtils.show(getContext(), R.string.server_pinging);
            return;
        }
        ConnectManager.getInstance().autoSelectEnabled = true;
        // The spinner stays on until a ping event reaches onEvent. The ping itself starts only
        // while attached.
        refreshLayout.setRefreshing(true);
        if (listener != null) {
            PingManager.getInstance().startPing();
        }
    }

    @Override
    public void onAutoLocationClick(LocationBean locationBean) {
    }

    @Override
    public void onLocationClick(LocationBean locationBean) {
        if (ConnectManager.getInstance().isTransitioning()) {
            ToastUtils.show(getContext(), R.string.server_pinging);
            adapter.notifyDataSetChanged();
            return;
        }
        // Non-subscribers are sent to the purchase screen, and the current location stays
        // unchanged.
        if (BillingManager.getInstance().hasValidSubscription()) {
            selectServer(locationBean, false);
        } else {
            AppPrefs.openPurchase(getContext());
        }
    }

    private void selectServer(LocationBean server, boolean autoSelect) {
        // Ignored for a null location or when the fragment is not active.
        if (server == null || !isActive) {
            return;
        }
        ConnectManager.getInstance().autoSelectEnabled = autoSelect;
        ConnectManager.getInstance().setCurrentLocation(server);
        Activity activity = this.getActivity();
        if (activity != null) {
            // Sets an OK result with no data intent.
            activity.setResult(Activity.RESULT_OK);
        }
        if (listener != null) {
            ((ServerListTabActivity) listener).finish();
        }
    }

    //使用EventBus来分发事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent appEvent) {
        // The ping event is checked first, so an event matching both checks is handled as a ping
        // result.
        if (appEvent.isPingEvent()) {
            //结束
            reloadLocations();
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else if (appEvent.isStartRefresh()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // While connected, the spinner is hidden and ConnectRequestListener is installed. On
        // confirmation it stops the VPN, shows the spinner and calls connectCurrent.
        if (VpnConnectManager.isConnected()) {
            refreshLayout.setRefreshing(false);
            ActivityConnector.from(getActivity()).callback = new ConnectRequestListener(this);
            return;
        }
        connectCurrent();
    }

    public final void reloadLocations() {
        ConnectManager connectManager = ConnectManager.getInstance();
        // Fill the cached VIP list from the server config when it is still empty.
        try {
            // A null cache first becomes an empty list, so the sort below has a list to work on.
            if (connectManager.vipLocations == null) {
                connectManager.vipLocations = new ArrayList<>();
            }
            if (connectManager.vipLocations.isEmpty()) {
                // Any failure while reading the config is printed and leaves the cache as it was.
                List<LocationBean> vip = connectManager.getServerConfig().getLocation().getVip();
                List<LocationBean> cached = connectManager.vipLocations;
                // A null VIP list from the config leaves the cache empty. Because the cache is
                // refilled only while empty, a filled cache is not reread from the config.
                if (cached != null && vip != null) {
                    cached.clear();
                    connectManager.vipLocations.addAll(vip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<LocationBean> proServers = connectManager.vipLocations;
        // Sorted in place, so the shared cached list itself is reordered; the rows are the same
        // bean objects as the cache.
        Collections.sort(proServers, new MultiKeyComparator(8));
        locations.clear();
        if (!proServers.isEmpty()) {
            locations.addAll(proServers);
        }
        // The adapter is null until onCreateView creates it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
