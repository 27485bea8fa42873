package je;

/** Debug screen field: test ISP, stored under key_isp_test. */
public final class TestIspWatcher extends PrefTextWatcher {

    public TestIspWatcher() {
        super("key_isp_test");
    }
}
