package xc;

import android.view.View;

import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.norvitix.vpn.free.proxy.main.servers.adapter.ServerListAdapter;

import listener.LocationClickListener;

/**
 * Click on a server row or one of its parts. Codes 0-2 belong to the auto row, 3-5 to a location
 * row; both go to the adapter's listener, which must be a LocationClickListener.
 */
public final class ServerClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final LocationBean item;
    public final int code;

    public ServerClickListener(ServerListAdapter adapter, LocationBean item, int code) {
        this.adapter = adapter;
        this.item = item;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // A row clicked after its list lost the listener does nothing.
        if (adapter.listener == null) {
            return;
        }
        LocationClickListener listener = (LocationClickListener) adapter.listener;
        if (code <= 2) {
            listener.onAutoLocationClick(item);
        } else {
            listener.onLocationClick(item);
        }
    }
}
