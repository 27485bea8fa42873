/*
 * Shows the free server list with an automatic entry for the current location on top, and lets the
 * user pick a server. Ping results arrive as EventBus events that rebuild the list and stop the
 * refresh spinner. Pull-to-refresh starts a new ping unless a VPN connection is up. Picking a
 * location stores it in ConnectManager, sets an OK result and finishes the host
 * ServerListTabActivity. The host must implement ServerFragmentListener, and listener is cleared
 * on detach.
 */
package app.servers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import app.dispatch.ActionClickListener;
import app.event.EventAwareActivity;
import app.promo.PromoCache;
import app.report.ReportUtils;
import app.util.MultiKeyComparator;
import vpn.connection.ConnectManager;

import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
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

import region.RegionUtils;

import ping.PingManager;

public class ServerListFragment extends EventAwareActivity implements SwipeRefreshLayout.OnRefreshListener, LocationClickListener {

    public ServerFragmentListener listener;
    /**
     * The adapter holds this list by reference, so reloadLocations refills it in place and
     * notifies the adapter instead of replacing it.
     */
    public final ArrayList locations = new ArrayList();
    public RecyclerView serverList;
    public ServerListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;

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
        // Shows the spinner at once if ConnectManager is already transitioning when the view is
        // built.
        refreshLayout.setRefreshing(ConnectManager.getInstance().isTransitioning());

        serverList = rootView.findViewById(R.id.server_list);
        serverList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        serverList.setItemAnimator(new DefaultItemAnimator());
        adapter = new ServerListAdapter(locations);
        // Routes row clicks back to onLocationClick and onAutoLocationClick.
        adapter.listener = this;
        serverList.setAdapter(adapter);

        // Registered before the first reload so that ping events reach onEvent. The registration
        // is matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        reloadLocations();
        emptyView = rootView.findViewById(R.id.empty_view);
        try {
            PromoBean promo = PromoCache.getPromo();
            // The empty view acts as a promo entry only when a cached promo exists and the region
            // allows promos; otherwise it is hidden. Any failure is printed and leaves the view as
            // inflated.
            if (promo != null && RegionUtils.isPromoEnabled()) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(new ActionClickListener(9, this, promo));
            }  else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Auto-selection is enabled before pinging, and the ping starts only while the fragment is
        // attached (listener is non-null).
        ConnectManager.getInstance().autoSelectEnabled = true;
        if (listener != null) {
            PingManager.getInstance().startPing();
        }
    }

    @Override
    public void onAutoLocationClick(LocationBean locationBean) {
        if (ConnectManager.getInstance().isTransitioning()) {
            ToastUtils.show(getContext(), R.string.server_pinging);
            return;
        }
        selectServer(locationBean, true);
    }

    @Override
    public void onLocationClick(LocationBean locationBean) {
        if (ConnectManager.getInstance().isTransitioning()) {
            ToastUtils.show(getContext(), R.string.server_pinging);
            // Rebinds all rows even though the selection is refused.
            adapter.notifyDataSetChanged();
            return;
        }
        selectServer(locationBean, false);
    }

    public final void selectServer(LocationBean server, boolean autoSelect) {
        // Ignored for a null location or when isActive, inherited from EventAwareActivity, is
        // false.
        if (server == null || !isActive) {
            return;
        }
        ConnectManager.getInstance().autoSelectEnabled = autoSelect;
        ConnectManager.getInstance().setCurrentLocation(server);

        Activity activity = this.getActivity();
        Intent resultData = new Intent();
        // The result carries select_target_server set to false.
        resultData.putExtra("select_target_server", false);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, resultData);
        }

        // The host is finished only while the fragment is attached.
        if (listener != null) {
            ((ServerListTabActivity) listener).finish();
        }
    }

    //使用EventBus来分发事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent appEvent) {
        ReportUtils.writeLog("on refresh = " + appEvent.value);
        // A start-refresh event shows the spinner. A ping event rebuilds the list and hides the
        // spinner if it is showing. Other events are only logged.
        if (appEvent.isStartRefresh()) {
            refreshLayout.setRefreshing(true);
        } else if (appEvent.isPingEvent()) {
            //结束
            reloadLocations();
            ConnectManager.getInstance().getClass();//没有用的代码
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // While a VPN connection is up, the spinner is dropped at once and a
        // ServerListConnectListener is installed as the activity callback instead of pinging.
        if (VpnConnectManager.isConnected()) {
            refreshLayout.setRefreshing(false);
            ActivityConnector.from(getActivity()).callback = new ServerListConnectListener(this);
            return;
        }
        connectCurrent();
    }

    public final void reloadLocations() {
        List<LocationBean> proServers = ConnectManager.getInstance().getFreeLocations();
        if (proServers == null) {
            proServers = new ArrayList<>();
        }
        // Sorted in place, so the list returned by getFreeLocations is itself reordered.
        Collections.sort(proServers, new MultiKeyComparator(7));
        locations.clear();
        // The current location is copied into a new bean marked autoSelect and currentSelect and
        // placed first. For example, a current location plus 3 free servers gives 4 rows, with the
        // copy at index 0.
        LocationBean serverAuto = new LocationBean();
        LocationBean currentInfo = ConnectManager.getInstance().getCurrentLocation();
        if (currentInfo != null) {
            serverAuto.setLocationId(currentInfo.getLocationId());
            serverAuto.setCountryCode(currentInfo.getCountryCode());
            serverAuto.setLocationName(currentInfo.getLocationName());
            serverAuto.setPingAddr(currentInfo.getPingAddr());
            serverAuto.setInfo(currentInfo.getInfo());
            serverAuto.setDelay(currentInfo.getDelay());
            serverAuto.setVip(currentInfo.isVip());
            serverAuto.setAutoSelect(true);
            serverAuto.setNodeType(currentInfo.getNodeType());
            serverAuto.setCurrentSelect(true);
            locations.add(0, serverAuto);
        }
        if (!proServers.isEmpty()) {
            // Flags are reset on every free server, so a server equal to the current one still
            // shows as an ordinary row below the auto entry.
            for (LocationBean info : proServers) {
                info.setAutoSelect(false);
                info.setCurrentSelect(false);
                locations.add(info);
            }
        }
        // The adapter is null until onCreateView creates it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
