package connection;

import com.free.vpn.proxy.master.proxy.ConnBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection state of FastVpnService (0 disconnected, 1 connected, 2 connecting), the server it
 * was reached on, the last error and the list of state and error events since the last start.
 */
public class StatusReporter {
    private static StatusReporter instance;

    public int state;
    public String ip;
    public int port;
    public ConnBean connBean;
    public String errorMessage;
    public final List<String> events = new ArrayList<>();

    public static synchronized StatusReporter getInstance() {
        if (instance == null) {
            instance = new StatusReporter();
        }
        return instance;
    }

    public synchronized void setState(int state) {
        this.state = state;
        events.add("state," + state);
    }

    public synchronized void notifyState(int state, String ip, int port, ConnBean connBean) {
        this.ip = ip;
        this.port = port;
        this.connBean = connBean;
        setState(state);
    }

    public synchronized void setError(String message) {
        errorMessage = message;
        events.add("error," + message);
    }
}
