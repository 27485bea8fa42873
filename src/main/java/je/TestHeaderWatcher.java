package je;

/** Debug screen field: test header, stored under key_nut_header_test. */
public final class TestHeaderWatcher extends PrefTextWatcher {

    public TestHeaderWatcher() {
        super("key_nut_header_test");
    }
}
