/*
 * Keeps one shared list of listeners and runs a check on demand. checkState first tells every
 * listener it is retrying, then reads the active network once and tells each listener connected or
 * failed. onCancel is part of the listener contract but is not called by this class.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import util.AppContext;

/**
 * Checks the device's network and tells its listeners (ConnFailedRefreshActivity): retrying
 * while it checks, then connected or failed.
 */
public final class NetworkStateManager {

    public interface NetworkStateListener {
        void onCancel();

        void showConnected();

        void showFailed();

        void showRetrying();
    }

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    private final List<NetworkStateListener> listeners = new ArrayList<>();

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(NetworkStateListener listener) {
        // Adding the same listener twice keeps one entry, so each check reaches it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    public void checkState() {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            listener.showRetrying();
        }
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected, so
        // listeners get showFailed.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            if (connected) {
                listener.showConnected();
            } else {
                listener.showFailed();
            }
        }
    }
}
