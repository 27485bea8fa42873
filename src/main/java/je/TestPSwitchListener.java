package je;

/** Debug screen switch: enable test p, stored under key_enable_test_p. */
public final class TestPSwitchListener extends PrefSwitchListener {

    public TestPSwitchListener() {
        super("key_enable_test_p");
    }
}
