package listener;

import com.mirarex.vpn.allconnect.bean.LocationBean;

/**
 * Receives taps on the rows of a server list: the auto row or one location row.
 */
public interface LocationClickListener {
    void onAutoLocationClick(LocationBean locationBean);

    void onLocationClick(LocationBean locationBean);
}
