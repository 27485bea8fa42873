package je;

/**
 * Debug screen switch: long press shows the ad cache status, stored under
 * key_long_press_show_ads_status.
 */
public final class AdsCacheStatusSwitchListener extends PrefSwitchListener {

    public AdsCacheStatusSwitchListener() {
        super("key_long_press_show_ads_status");
    }
}
