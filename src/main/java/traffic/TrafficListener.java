package traffic;

/**
 * A screen that shows the traffic speed; TrafficMonitor keeps the registered listeners.
 */
public interface TrafficListener {
    void onTrafficUpdate();
}
