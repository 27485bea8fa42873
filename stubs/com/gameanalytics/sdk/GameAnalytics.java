// Stand-in for the GameAnalytics Android SDK (com.gameanalytics.sdk, not on Maven Central).
// Design events are written to the log instead of being sent.
package com.gameanalytics.sdk;

import android.util.Log;

import java.util.Map;

public final class GameAnalytics {
    private GameAnalytics() {
    }

    public static void addDesignEvent(String eventId, Map<String, ?> customFields) {
        if (eventId == null || eventId.isEmpty()) {
            Log.w("GameAnalytics", "Validation fail - design event: eventId cannot be empty.");
            return;
        }
        Log.i("GameAnalytics", "Add DESIGN event: {eventId:" + eventId + ", fields:" + customFields + "}");
    }
}
