/*
 * Observes a lifecycle value for MainActivity and calls refreshState on each change, ignoring the
 * emitted value.
 */
package app.main2;

import androidx.lifecycle.Observer;

import com.norvitix.vpn.free.proxy.main.MainActivity;

public final class MainStateObserver implements Observer {

    public final MainActivity activity;

    public MainStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        activity.refreshState();
    }
}
