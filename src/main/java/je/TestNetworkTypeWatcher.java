package je;

/** Debug screen field: test network type, stored under key_network_type_test. */
public final class TestNetworkTypeWatcher extends PrefTextWatcher {

    public TestNetworkTypeWatcher() {
        super("key_network_type_test");
    }
}
