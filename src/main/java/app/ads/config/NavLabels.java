package app.ads.config;

import android.text.TextUtils;

import java.util.ArrayList;

public final class NavLabels {

    public int version;
    public String title;
    public int sortOrder;
    public ArrayList<AdUnitIds> items;
    public int timeoutSeconds;
    public int maxRetries;
    public int retryCount;

    public String region;

    public int priority;
    public int startDelay;
    /** Colour of the close button's mask on the self full-screen ad (ContentIntAd), "#AARRGGBB". */
    public String maskColor;


    /**
     * Only "start" and "home" get a label; any other item, null included, gets an empty string.
     */
    public static String labelFor(String item) {
        if (TextUtils.equals(item, "start")) {
            return "[START]";
        } else if (TextUtils.equals(item, "home")) {
            return "[HOME]";
        }
        return "";
    }

    /** The name SyncAdLoader uses for labelFor. */
    public static String getLabel(String item) {
        return labelFor(item);
    }

}
