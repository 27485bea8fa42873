package je;

/** Debug screen switch: load test ads, stored under key_load_test_ads. */
public final class LoadTestAdsSwitchListener extends PrefSwitchListener {

    public LoadTestAdsSwitchListener() {
        super("key_load_test_ads");
    }
}
