package selection;

import com.mirarex.vpn.allconnect.bean.CountryBean;
import com.mirarex.vpn.allconnect.bean.ServerBean;

/** Picks the best server of a country: the child server with the lowest ping. */
public final class ServerSelector {

    private ServerSelector() {
    }

    /** The country's server with the lowest ping, or null when it has none. */
    public static ServerBean bestServer(CountryBean country) {
        ServerBean best = null;
        for (ServerBean server : country.getSubItems()) {
            if (best == null || server.ping < best.ping) {
                best = server;
            }
        }
        return best;
    }
}
