/*
 * Runs on the fragment's main handler. Mode 0 runs after a node fetch came back empty: it marks
 * the current location as failed, moves to the first free location not yet failed, and asks the
 * fragment for nodes again. When retries are used up or no candidate remains, it shows a loading
 * error, dispatches DISABLED and stops the box. Any other mode re-enables the connect button
 * disabled by ButtonClickListener.
 */
package app.main2;

import com.mirarex.vpn.allconnect.bean.LocationBean;

import io.nekohasekai.sfa.R;

import java.util.ArrayList;
import java.util.List;

import app.event.EventAwareActivity;
import app.report.ReportUtils;
import util.ToastUtils;
import vpn.connect.ConnectState;
import vpn.connect.VpnConnectManager;
import vpn.connection.ConnectManager;

public final class LocationRetryTask implements Runnable {

    public final ConnectFragment fragment;
    public final int mode;

    public LocationRetryTask(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                List locations = ConnectManager.getInstance().getFreeLocations();
                ReportUtils.writeLog("free location size = " + locations.size() + ", fetch retry count = "
                        + fragment.retryCount);
                int retryCount = fragment.retryCount;
                int size = locations.size();
                // Retries go on only while fragment.retryCount is below the number of free
                // locations, and this task does not change retryCount. For example, with 3 free
                // locations and retryCount 3, it goes straight to the error branch.
                if (retryCount < size) {
                    String locationId = ConnectManager.getInstance().getCurrentLocation().getLocationId();
                    ReportUtils.writeLog("current failed location id = " + locationId);
                    ArrayList failedIds = fragment.pendingNodes;
                    // The failed id is added before filtering, so the current location is never
                    // chosen again. Ids collect in pendingNodes across runs unless the fragment
                    // clears it. For example, with free ids A, B, C and A current, A is added and
                    // B becomes the new location.
                    failedIds.add(locationId);
                    ArrayList candidates = new ArrayList<>();
                    for (LocationBean bean : (List<LocationBean>) locations) {
                        if (!failedIds.contains(bean.getLocationId())) {
                            candidates.add(bean);
                        }
                    }
                    // Candidates keep the order of the free location list, so the first location
                    // not yet failed is picked.
                    if (!candidates.isEmpty()) {
                        ConnectManager.getInstance().setCurrentLocation((LocationBean) candidates.get(0));
                        fragment.requestNodes();
                    } else {
                        ToastUtils.showToast(fragment.getContext(), R.string.vpn_loading_error);
                        EventAwareActivity.dispatchEvent(ConnectState.DISABLED);
                        VpnConnectManager.stopBox();
                    }
                } else {
                    ToastUtils.showToast(fragment.getContext(), R.string.vpn_loading_error);
                    EventAwareActivity.dispatchEvent(ConnectState.DISABLED);
                    VpnConnectManager.stopBox();
                }
                break;
            }
            default: {
                ReportUtils.writeLog("conn frg btn enable");
                fragment.connectButton.setEnabled(true);
                break;
            }
        }
    }
}
