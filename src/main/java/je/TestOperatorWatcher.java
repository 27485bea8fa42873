package je;

/** Debug screen field: test operator, stored under key_operator_test. */
public final class TestOperatorWatcher extends PrefTextWatcher {

    public TestOperatorWatcher() {
        super("key_operator_test");
    }
}
