package analytics;

import android.os.Bundle;

/**
 * analytics event listener
 */
public interface AnalyticsEventListener {

    /**
     * make an event
     * @param event         event name
     * @param params        event params
     */
    void onEvent(String event, Bundle params);
}
